/*
 * Defines stub nodes for SQL definitions, each with a nullable name and a string-to-string
 * property map, and for tables, which add a typedef clause and ancestor names.
 */
package com.intellij.sql.psi.stubs.elementStubs

import com.intellij.psi.stubs.StubElement
import com.intellij.sql.psi.SqlElementType
import com.intellij.util.io.StringRef

open class SqlDefinitionStub(parentStub: StubElement?, elementType: SqlElementType, val name: StringRef?, val properties: ModelInfo) :
  StubElement(parentStub, elementType) {
  class ModelInfo(val values: Map<String, String>)
}

open class SqlTableStub(parentStub: StubElement?, elementType: SqlElementType, name: StringRef?, properties: ModelInfo,
    val typedefClause: StringRef?, val ancestors: Array<Array<StringRef?>?>) :
  SqlDefinitionStub(parentStub, elementType, name, properties)
