// Stand-in for the IntelliJ Platform's StringRef.
package com.intellij.util.io

class StringRef(private val string: String) {
  override fun toString() = string
}
