/*
 * Concrete subclass of EntityUnescaper that adds no fields or methods of its own.
 */
package com.tencent.component.utils.html;

public class NumericEntityUnescaper extends EntityUnescaper {
}
