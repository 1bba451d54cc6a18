/*
 * Wraps one resource object given at construction and returns it unchanged from both a(priority)
 * and b(priority), ignoring the priority. b() returns the text form of the held object's d()
 * value, and a() and c() do nothing.
 */
package com.bumptech.glide.load.resource.c;

class n implements com.bumptech.glide.load.a.c {

    private final com.bumptech.glide.b.a_2 a;

    public n(com.bumptech.glide.b.a_2 resource) {
        this.a = resource;
    }

    @Override
    public Object a(com.bumptech.glide.j priority) throws Exception {
        return b(priority);
    }

    @Override
    public void a() {
        // Do nothing.
    }

    public com.bumptech.glide.b.a_2 b(com.bumptech.glide.j priority) {
        return a;
    }

    @Override
    public String b() {
        return String.valueOf(a.d());
    }

    @Override
    public void c() {
        // Do nothing.
    }
}
