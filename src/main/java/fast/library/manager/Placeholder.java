/*
 * Empty package-private class with no members or behaviour.
 */
package fast.library.manager;

class Placeholder {
}
