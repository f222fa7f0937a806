/*
 * GIF decoder whose content loop reads blocks until the first image or the terminator. It reads
 * the NETSCAPE2.0 application extension through readNetscapeExt and skips other extensions. With
 * customParsing set to false it uses the base decoder's loop instead.
 */
package com.tencent.albummanage.widget.thumb;

import com.tencent.component.utils.gif.GifDecoder;

public class NetscapeLoopGifDecoder extends GifDecoder {
    protected boolean customParsing = true;

    @Override
    protected void readContents() {
	if (!customParsing) {
	    super.readContents();
	    return;
	}
	// read GIF file content blocks
	boolean done = false;
	// The loop ends after one image frame, at the terminator, or when err() reports a problem. An
	// unknown block code sets status to 1.
	while (!(done || err())) {
	    int code = read();
	    switch (code) {
	    case 0x2C: // image separator
		readBitmap();
		done = true;
		break;

	    case 0x21: // extension
		code = read();
		switch (code) {
		case 0xf9: // graphics control extension
		    readGraphicControlExt();
		    break;

		case 0xff: // application extension
		    readBlock();
		    StringBuilder app = new StringBuilder();
		    // The first 11 bytes of the application block hold the identifier that is compared
		    // below.
		    for (int i = 0; i < 11; i++) {
			app.append((char) block[i]);
		    }
		    if (app.toString().equals("NETSCAPE2.0")) {
			readNetscapeExt();
		    } else
			skip(); // don't care
		    break;
		case 1:
		case 0xfe: // comment extension
		    skip();
		    break;
		default: // uninteresting extension
		    skip();
		}
		break;

	    case 0x3b: // terminator
		done = true;
		break;

	    default: // format error
		status = 1;
	    }
	}
    }
}
