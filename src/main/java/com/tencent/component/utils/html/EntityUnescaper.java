/*
 * Empty abstract base type; it declares no fields or methods for subclasses to inherit.
 */
package com.tencent.component.utils.html;

public abstract class EntityUnescaper {
}
