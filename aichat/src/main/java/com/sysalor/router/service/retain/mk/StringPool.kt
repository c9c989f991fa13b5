/*
 * Holds a shared constant that names the OCR feature.
 */
package com.sysalor.router.service.retain.mk

object StringPool {
    const val ocrFeatureName = "OCR"
}
