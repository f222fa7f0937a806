/*
 * Rotates a photo by a multiple of 90 degrees by rotating the quad's corner positions while
 * keeping the texture coordinates fixed. setDegree stores the angle and marks the filter changed.
 * process2 swaps the result's width and height for quarter turns, then renders with a new copy
 * shader program on each call.
 */
package com.tencent.ttpic.util.effect;

import android.opengl.GLES20;

import com.tencent.view.Photo;
import com.tencent.view.RendererUtils;

public class RotateFilter extends PhotoFilter2
{
	String fragmentShader = "precision mediump float;\nuniform sampler2D tex_sampler_0;\nvarying vec2 v_texcoord;\nvoid main() {\n  gl_FragColor = texture2D(tex_sampler_0, v_texcoord);\n}\n";
	private float degree;

	public void setDegree(float degree)
	{
		this.degree = degree;
		markChanged();
	}

	@Override
	public void process2(Photo source, Photo result)
	{
		float cos = 1.0F;
		float sin = 0.0F;
		if (this.degree % 180.0F != 0.0F)
		{
			result.changeDimension(source.height(), source.width());
		}
		if (this.degree % 90.0F != 0.0F)
		{
			throw new RuntimeException("degree has to be multiply of 90.");
		}
		// For 0 or 360, cos stays 1. For 180, cos becomes -1. For quarter turns cos is 0, and sin
		// is -1 for 270 or -90 and 1 for 90 or -270.
		if (this.degree % 180.0F == 0.0F)
		{
			if (this.degree % 360.0F != 0.0F)
			{
				cos = -1.0F;
			}
		}
		else
		{
			if ((this.degree + 90.0F) % 360.0F == 0.0F)
			{
				sin = -1.0F;
			}
			else
			{
				sin = 1.0F;
			}
			cos = 0.0F;
		}
		// For 0 degrees this gives {-1,-1, 1,-1, -1,1, 1,1}; for 90 it gives {1,-1, 1,1, -1,-1,
		// -1,1}, so texture corner (0,0) lands at (1,-1).
		float[] vertexCoords = { -cos + sin, -sin - cos, cos + sin, sin - cos, -cos - sin, -sin + cos, cos - sin, cos + sin };

		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, result.texture());
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
		RendererUtils.renderTexture2FBO(RendererUtils.createFilterProgram(null, this.fragmentShader, vertexCoords, new float[] { 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F }), source.texture(), result.texture(), result.width(), result.height());
	}

	/**
	 * The stored float angle is truncated to an int.
	 */
	public int getDegree()
	{
		return (int)this.degree;
	}
}
