/*
 * Empty class with no fields or methods.
 */
package com.tencent.component.widget.pictureflow;

class Placeholder
{
}
