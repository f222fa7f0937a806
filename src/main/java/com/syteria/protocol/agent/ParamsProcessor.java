/*
 * Abstract callback that is handed a raw HashMap and returns nothing.
 */
package com.syteria.protocol.agent;

import java.util.HashMap;

public abstract class ParamsProcessor {
    public abstract void process(HashMap hashMap);
}
