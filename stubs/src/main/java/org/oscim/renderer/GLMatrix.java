// Stand-in for vtm 0.6.0's GLMatrix, whose every operation is native code in the vtm-jni library
// that no registry serves for the JVM: a 4x4 float matrix in column-major (OpenGL) order, its
// arithmetic handed on to android.opengl.Matrix. It lets the map's viewport project points between
// the map and the screen; nothing is uploaded to a GPU (setAsUniform is not offered).
package org.oscim.renderer;

import android.opengl.Matrix;

public class GLMatrix {

    private final float[] m = new float[16];
    private final float[] tmp = new float[16];

    public GLMatrix() {
        Matrix.setIdentityM(m, 0);
    }

    public void set(float[] values) {
        System.arraycopy(values, 0, m, 0, 16);
    }

    public void get(float[] out) {
        System.arraycopy(m, 0, out, 0, 16);
    }

    public void copy(GLMatrix other) {
        System.arraycopy(other.m, 0, m, 0, 16);
    }

    /** Projects the point vec[0..2] (w = 1) and divides by the resulting w. */
    public void prj(float[] vec) {
        float x = vec[0], y = vec[1], z = vec[2];
        float w = m[3] * x + m[7] * y + m[11] * z + m[15];
        vec[0] = (m[0] * x + m[4] * y + m[8] * z + m[12]) / w;
        vec[1] = (m[1] * x + m[5] * y + m[9] * z + m[13]) / w;
        vec[2] = (m[2] * x + m[6] * y + m[10] * z + m[14]) / w;
    }

    /** this = this * rhs */
    public void multiplyRhs(GLMatrix rhs) {
        Matrix.multiplyMM(tmp, 0, m, 0, rhs.m, 0);
        System.arraycopy(tmp, 0, m, 0, 16);
    }

    /** this = lhs * this */
    public void multiplyLhs(GLMatrix lhs) {
        Matrix.multiplyMM(tmp, 0, lhs.m, 0, m, 0);
        System.arraycopy(tmp, 0, m, 0, 16);
    }

    /** this = lhs * rhs */
    public void multiplyMM(GLMatrix lhs, GLMatrix rhs) {
        Matrix.multiplyMM(tmp, 0, lhs.m, 0, rhs.m, 0);
        System.arraycopy(tmp, 0, m, 0, 16);
    }

    public void setRotation(float angle, float x, float y, float z) {
        Matrix.setRotateM(m, 0, angle, x, y, z);
    }

    public void setTranslation(float x, float y, float z) {
        Matrix.setIdentityM(m, 0);
        m[12] = x;
        m[13] = y;
        m[14] = z;
    }

    public void setScale(float x, float y, float z) {
        Matrix.setIdentityM(m, 0);
        m[0] = x;
        m[5] = y;
        m[10] = z;
    }

    public void setTransScale(float tx, float ty, float scale) {
        Matrix.setIdentityM(m, 0);
        m[0] = scale;
        m[5] = scale;
        m[12] = tx;
        m[13] = ty;
    }

    public void setValue(int pos, float value) {
        m[pos] = value;
    }

    public void setIdentity() {
        Matrix.setIdentityM(m, 0);
    }

    public static void frustumM(float[] out, int offset, float left, float right, float bottom, float top,
            float near, float far) {
        Matrix.frustumM(out, offset, left, right, bottom, top, near, far);
    }

    public static boolean invertM(float[] inv, int invOffset, float[] src, int srcOffset) {
        return Matrix.invertM(inv, invOffset, src, srcOffset);
    }
}
