package com.tencent.ttpic.util.effect;

import android.opengl.GLES20;

import com.tencent.view.Photo;
import com.tencent.view.RendererUtils;

public class FlipFilter extends PhotoFilter2
{
	String fragmentShader = "precision mediump float;\nuniform sampler2D tex_sampler_0;\nvarying vec2 v_texcoord;\nvoid main() {\n  gl_FragColor = texture2D(tex_sampler_0, v_texcoord);\n}\n";
	private boolean flipHorizontal;
	private boolean flipVertical;

	public void setFlip(boolean paramBoolean1, boolean paramBoolean2)
	{
		this.flipHorizontal = paramBoolean1;
		this.flipVertical = paramBoolean2;
		markChanged();
	}

	@Override
	public void process2(Photo paramPhoto1, Photo paramPhoto2)
	{
		float f1 = 0.0F;
		float f2 = -1.0F;
		// A flip keeps the image size, so the output only needs to match the input's width and
		// height.
		if ((paramPhoto1.height() != paramPhoto2.height()) || (paramPhoto1.width() != paramPhoto2.width()))
		{
			paramPhoto2.changeDimension(paramPhoto1.width(), paramPhoto1.height());
		}
		float f3;
		if (this.flipHorizontal)
		{
			f3 = 1.0F;
		}
		else
		{
			f3 = 0.0F;
		}
		if (this.flipVertical)
		{
			f1 = 1.0F;
		}
		float f4;
		if (this.flipHorizontal)
		{
			f4 = -1.0F;
		}
		else
		{
			f4 = 1.0F;
		}
		if (!this.flipVertical)
		{
			f2 = 1.0F;
		}
		// These are the texture coordinates for the corners at (-1,-1), (1,-1), (-1,1) and (1,1).
		// With only a horizontal flip, f3=1 and f4=-1, giving {1,0, 0,0, 1,1, 0,1}, so u runs from
		// 1 down to 0.
		float[] arrayOfFloat = { f3, f1, f3 + f4, f1, f3, f1 + f2, f3 + f4, f1 + f2 };

		// Sets linear filtering and clamp-to-edge wrapping on the output texture.
		GLES20.glBindTexture(3553, paramPhoto2.texture());
		GLES20.glTexParameteri(3553, 10240, 9729);
		GLES20.glTexParameteri(3553, 10241, 9729);
		GLES20.glTexParameteri(3553, 10242, 33071);
		GLES20.glTexParameteri(3553, 10243, 33071);
		RendererUtils.renderTexture2FBO(RendererUtils.createFilterProgram(null, this.fragmentShader, new float[] { -1.0F, -1.0F, 1.0F, -1.0F, -1.0F, 1.0F, 1.0F, 1.0F }, arrayOfFloat), paramPhoto1.texture(), paramPhoto2.texture(), paramPhoto2.width(), paramPhoto2.height());
	}

	/**
	 * Returns 0 only for a horizontal flip; a vertical-only flip and no flip both return 1.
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
