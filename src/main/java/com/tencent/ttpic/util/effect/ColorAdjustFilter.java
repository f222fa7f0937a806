/*
 * Adjusts the brightness, saturation and contrast of a photo on the GPU by drawing the source
 * texture into the result texture through a fragment shader. The three public fields use 0.5 as
 * neutral. process2 maps them to shader uniforms and renders. setAdjustments only stores them, so
 * new values take effect on the next process2 call. The shader program is built on the first call
 * and reused, so calls need a current GL context.
 */
package com.tencent.ttpic.util.effect;

import android.opengl.GLES20;

import com.tencent.component.utils.LogUtil;
import com.tencent.view.Photo;
import com.tencent.view.RendererUtils;

public class ColorAdjustFilter extends PhotoFilter2
{
	private static final String TAG = ColorAdjustFilter.class.getSimpleName();

	static String vertexShader = "attribute vec4 a_position;\nattribute vec2 a_texcoord;\nvarying vec2 v_texcoord;\nvoid main() {\n  gl_Position = a_position;\n  v_texcoord = a_texcoord;\n}\n";
	/**
	 * Scales RGB by brt, mixes from the luminance gray toward that color by sat, then mixes from
	 * mid-gray 0.5 toward the result by con; alpha is kept. A factor of 1 in each step leaves the
	 * color unchanged.
	 */
	static String fragmentShader = "precision mediump float;\nvec3 ContrastSaturationBrightness(vec3 color, float brt, float sat, float con)\n{\n\tconst float AvgLumR = 0.5;\n\tconst float AvgLumG = 0.5;\nconst float AvgLumB = 0.5;\n\tconst vec3 LumCoeff = vec3(0.2125, 0.7154, 0.0721);\n\tvec3 AvgLumin = vec3(AvgLumR, AvgLumG, AvgLumB);\n\tvec3 brtColor = color * brt;\n\tvec3 intensity = vec3(dot(brtColor, LumCoeff));\n\tvec3 satColor = mix(intensity, brtColor, sat);\n\tvec3 conColor = mix(AvgLumin, satColor, con);\n\treturn conColor;\n\t}\nuniform sampler2D tex_sampler;\nuniform float contrast;\nuniform float saturation;\nuniform float brightness;\nvarying vec2 v_texcoord;\nvoid main() {\n  vec4 original = texture2D(tex_sampler, v_texcoord);\n vec3 color = ContrastSaturationBrightness(original.rgb, brightness, saturation,contrast);\n  gl_FragColor = vec4(color.rgb, original.a);\n}\n";
	RendererUtils.FilterContext filterContext;
	public float contrast = 0.5F;
	public float saturation = 0.5F;
	public float brightness = 0.5F;

	private static final float[] vertexCoords = { -1.0F, 1.0F, 1.0F, 1.0F, -1.0F, -1.0F, 1.0F, -1.0F };
	private static final float[] textureCoords = { 0.0F, 1.0F, 1.0F, 1.0F, 0.0F, 0.0F, 1.0F, 0.0F };

	@Override
	public void process2(Photo source, Photo result)
	{
		LogUtil.v(TAG, "process(), begin");

		// The filtering and clamp parameters apply to the result texture, which is bound here
		// before rendering into it.
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, result.texture());
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);

		// The program is built on the first call and kept in the field for later calls.
		if (this.filterContext == null)
			this.filterContext = RendererUtils.createFilterProgram(vertexShader, fragmentShader, vertexCoords, textureCoords);

		GLES20.glUseProgram(this.filterContext.shaderProgram);

		// Uniform locations are looked up on every call rather than cached alongside the program.
		int i = GLES20.glGetUniformLocation(this.filterContext.shaderProgram, "contrast");
		// With the default fields of 0.5, all three uniforms become 1.0 and pixels pass unchanged.
		// Contrast 0 gives 0.5, pulling each channel halfway to 0.5. Saturation 0 gives pure
		// luminance gray, and brightness 0 halves RGB.
		GLES20.glUniform1f(i, this.contrast + 0.5F);
		i = GLES20.glGetUniformLocation(this.filterContext.shaderProgram, "saturation");
		GLES20.glUniform1f(i, 2.0F * this.saturation);
		i = GLES20.glGetUniformLocation(this.filterContext.shaderProgram, "brightness");
		GLES20.glUniform1f(i, this.brightness + 0.5F);
		RendererUtils.renderTexture2FBO(this.filterContext, source.texture(), result.texture(), source.width(), source.height());
		LogUtil.v(TAG, "process(), end");
	}

	/**
	 * The parameter order is brightness, contrast, saturation, which differs from the field order.
	 */
	public void setAdjustments(float brightness, float contrast, float saturation) { this.brightness = brightness;this.contrast = contrast;this.saturation = saturation; }

	@Override public int getType()
	{
		return 2;
	}
}
