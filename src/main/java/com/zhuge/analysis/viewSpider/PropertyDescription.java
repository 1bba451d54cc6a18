/*
 * Describes one property of a target class: its name, a Caller that reads it, and an optional
 * mutator method name that makeMutator turns into a Caller.
 */
package com.zhuge.analysis.viewSpider;

class PropertyDescription {
    public final String name;
    public final Class<?> targetClass;
    public final Caller accessor;
    private final String mutatorName;

    public PropertyDescription(String name, Class<?> clazz, Caller accessor, String mutatorName) {
        this.name = name;
        this.targetClass = clazz;
        this.accessor = accessor;
        this.mutatorName = mutatorName;
    }

    /**
     * Returns null when no mutator name was given; otherwise builds a Caller on targetClass for
     * that method with the given args and a void return type.
     */
    public Caller makeMutator(Object[] args) throws NoSuchMethodException {
        Caller caller = null;
        return null == this.mutatorName ? caller : new Caller(this.targetClass, this.mutatorName, args, Void.TYPE);
    }

    @Override
    public String toString() {
        return "[PropertyDescription " + this.name + "," + this.targetClass + ", " + this.accessor + "/" + this.mutatorName + "]";
    }
}
