/*
 * Class with no fields or methods; it carries no state or behaviour.
 */
package com.dorralor.kittygirl.adapters;

class EmptyPlaceholder {
}
