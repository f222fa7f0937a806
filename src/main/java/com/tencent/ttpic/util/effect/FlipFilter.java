/*
 * Mirrors a photo horizontally, vertically or both by redrawing the source texture onto a
 * full-screen quad whose texture coordinates run backwards along each flipped axis. setFlip stores
 * the flags and marks the filter changed. process2 resizes the result to the source's size, builds
 * the coordinates and renders with a plain copy shader. A new shader program is created on every
 * process2 call.
 */
package com.tencent.ttpic.util.effect;

import android.opengl.GLES20;

import com.tencent.view.Photo;
import com.tencent.view.RendererUtils;

public class FlipFilter extends PhotoFilter2
{
	String fragmentShader = "precision mediump float;\nuniform sampler2D tex_sampler_0;\nvarying vec2 v_texcoord;\nvoid main() {\n  gl_FragColor = texture2D(tex_sampler_0, v_texcoord);\n}\n";
	private boolean flipHorizontal;
	private boolean flipVertical;

	public void setFlip(boolean flipHorizontal, boolean flipVertical)
	{
		this.flipHorizontal = flipHorizontal;
		this.flipVertical = flipVertical;
		markChanged();
	}

	@Override
	public void process2(Photo source, Photo result)
	{
		float startV = 0.0F;
		float spanV = -1.0F;
		// A flip never changes size, so the result only takes the source's dimensions when they
		// differ.
		if ((source.height() != result.height()) || (source.width() != result.width()))
		{
			result.changeDimension(source.width(), source.height());
		}
		float startU;
		if (this.flipHorizontal)
		{
			startU = 1.0F;
		}
		else
		{
			startU = 0.0F;
		}
		// With only a vertical flip, startV is 1 and spanV is -1, so v runs from 1 down to 0.
		if (this.flipVertical)
		{
			startV = 1.0F;
		}
		float spanU;
		if (this.flipHorizontal)
		{
			spanU = -1.0F;
		}
		else
		{
			spanU = 1.0F;
		}
		if (!this.flipVertical)
		{
			spanV = 1.0F;
		}
		// These are the texture coordinates for the corners at (-1,-1), (1,-1), (-1,1) and (1,1).
		// With only a horizontal flip, startU=1 and spanU=-1, giving {1,0, 0,0, 1,1, 0,1}, so u runs from
		// 1 down to 0.
		float[] textureCoords = { startU, startV, startU + spanU, startV, startU, startV + spanV, startU + spanU, startV + spanV };

		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, result.texture());
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
		// The vertex corners are listed in the same order as textureCoords, and the output uses
		// the result's size.
		RendererUtils.renderTexture2FBO(RendererUtils.createFilterProgram(null, this.fragmentShader, new float[] { -1.0F, -1.0F, 1.0F, -1.0F, -1.0F, 1.0F, 1.0F, 1.0F }, textureCoords), source.texture(), result.texture(), result.width(), result.height());
	}

	/**
	 * Returns 0 whenever the horizontal flag is set, whatever the vertical flag, and 1 otherwise,
	 * including when nothing is flipped.
	 */
	public int getMode()
	{
		if (this.flipHorizontal)
		{
			return 0;
		}
		return 1;
	}
}
