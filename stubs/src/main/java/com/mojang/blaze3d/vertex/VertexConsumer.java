// Stand-in for Mojang's VertexConsumer (game class not available here).
package com.mojang.blaze3d.vertex;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;

public interface VertexConsumer {
    VertexConsumer vertex(double x, double y, double z);
    /** color */
    VertexConsumer m_6122_(int r, int g, int b, int a);
    /** uv */
    VertexConsumer m_7421_(float u, float v);
    /** overlayCoords */
    VertexConsumer m_86008_(int overlay);
    /** uv2 (light) */
    VertexConsumer m_85969_(int light);
    VertexConsumer normal(float x, float y, float z);
    /** endVertex */
    void m_5752_();

    /** vertex(Matrix4f, x, y, z): the position through the matrix */
    default VertexConsumer m_252986_(Matrix4f matrix, float x, float y, float z) {
        Vector4f v = matrix.transform(new Vector4f(x, y, z, 1.0F));
        return vertex(v.x, v.y, v.z);
    }

    /** normal(Matrix3f, x, y, z): the normal through the matrix */
    default VertexConsumer m_252939_(Matrix3f matrix, float x, float y, float z) {
        Vector3f n = matrix.transform(new Vector3f(x, y, z));
        return normal(n.x, n.y, n.z);
    }
}
