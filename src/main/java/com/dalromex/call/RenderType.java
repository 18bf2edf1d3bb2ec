/*
 * Three render modes; CallEngine's renderType field defaults to OPENGL.
 */
package com.dalromex.call;

public enum RenderType { OPENGL, SURFACE, MEDIACODEC };
