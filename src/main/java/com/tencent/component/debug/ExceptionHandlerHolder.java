package com.tencent.component.debug;

/**
 * Made when first used; class initialisation makes that thread-safe.
 */
class ExceptionHandlerHolder {
    static final ExceptionHandler instance = new ExceptionHandler();
}
