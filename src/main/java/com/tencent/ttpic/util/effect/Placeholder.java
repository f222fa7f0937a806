/*
 * An empty class with no fields or methods.
 */
package com.tencent.ttpic.util.effect;

public class Placeholder{

}
