/*
 * Marks an element type as SQL without adding any members to IElementType.
 */
package com.intellij.sql.psi

import com.intellij.psi.tree.IElementType

interface SqlElementType : IElementType
