// Stand-in for the IntelliJ Platform's element type.
package com.intellij.psi.tree

/**
 * An empty interface here. The platform's IElementType is a class built from a debug name and a
 * language.
 */
interface IElementType
