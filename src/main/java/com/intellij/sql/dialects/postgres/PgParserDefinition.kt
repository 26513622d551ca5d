/*
 * Supplies PG_SQL_FILE, a single element type that only defines its printed name.
 */
package com.intellij.sql.dialects.postgres

import com.intellij.psi.tree.IElementType

class PgParserDefinition {
  companion object {
    val PG_SQL_FILE = object : IElementType {
      override fun toString() = "PG_SQL_FILE"
    }
  }
}
