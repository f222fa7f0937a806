/*
 * A checked exception that carries a message about an image judged invalid.
 */
package com.tencent.ttpic.logic.model;

public class PicFileStruct$InvalidImageException extends Exception {
    public PicFileStruct$InvalidImageException(String msg) {
        super(msg);
    }
}
