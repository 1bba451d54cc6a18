package cn.brarelix.mmbeauty;

/**
 * Empty final class: it declares no fields or methods and cannot be subclassed.
 */
public final class BindingRegistry {

}
