/*
 * Mirrors GLES enum values as top-level Kotlin constants, converting most to UInt, NEAREST and
 * LINEAR to Float, and keeping CLAMP_TO_EDGE, ZERO, ONE and VIEWPORT as plain Int.
 */
package unnamed

import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.opengl.GLES31
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * GLES31 belongs to the OpenGL ES 3.1 bindings, so reading this value is marked as needing API
 * level 21.
 */
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
private val SHADER_STORAGE_BUFFER = GLES31.GL_SHADER_STORAGE_BUFFER.toUInt()

internal val TEXTURE_MIN_FILTER = GLES20.GL_TEXTURE_MIN_FILTER.toUInt()

/**
 * Filter modes are stored as Float so they can be passed as float texture parameter values.
 */
internal val NEAREST = GLES20.GL_NEAREST.toFloat()

internal val TEXTURE_EXTERNAL_OES = GLES11Ext.GL_TEXTURE_EXTERNAL_OES.toUInt()

/**
 * Left as Int while TEXTURE_WRAP_S and TEXTURE_WRAP_T are UInt, so the wrap parameter names and
 * this value have different types.
 */
internal val CLAMP_TO_EDGE = GLES20.GL_CLAMP_TO_EDGE

internal val FLOAT = GLES20.GL_FLOAT.toUInt()

internal val TEXTURE_WRAP_S = GLES20.GL_TEXTURE_WRAP_S.toUInt()

internal val LINEAR = GLES20.GL_LINEAR.toFloat()

internal val ZERO = GLES20.GL_ZERO

internal val ONE = GLES20.GL_ONE

internal val TEXTURE0 = GLES20.GL_TEXTURE0.toUInt()

internal val TEXTURE_MAG_FILTER = GLES20.GL_TEXTURE_MAG_FILTER.toUInt()

private val VIEWPORT = GLES20.GL_VIEWPORT

private val TRIANGLE_FAN = GLES20.GL_TRIANGLE_FAN.toUInt()

internal val FRAMEBUFFER_COMPLETE = GLES20.GL_FRAMEBUFFER_COMPLETE.toUInt()

internal val FRAMEBUFFER = GLES20.GL_FRAMEBUFFER.toUInt()

internal val COMPILE_STATUS = GLES20.GL_COMPILE_STATUS.toUInt()

internal val TEXTURE_WRAP_T = GLES20.GL_TEXTURE_WRAP_T.toUInt()

internal val VERTEX_SHADER = GLES20.GL_VERTEX_SHADER.toUInt()

private val COLOR_ATTACHMENT0 = GLES20.GL_COLOR_ATTACHMENT0.toUInt()

internal val FRAGMENT_SHADER = GLES20.GL_FRAGMENT_SHADER.toUInt()

internal val TRIANGLE_STRIP = GLES20.GL_TRIANGLE_STRIP.toUInt()

private val RGBA = GLES20.GL_RGBA.toUInt()

private val UNSIGNED_BYTE = GLES20.GL_UNSIGNED_BYTE.toUInt()

internal val LINK_STATUS = GLES20.GL_LINK_STATUS.toUInt()

private val TRIANGLES = GLES20.GL_TRIANGLES.toUInt()
