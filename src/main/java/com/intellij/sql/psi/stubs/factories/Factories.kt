/*
 * Declares the SQL definition stub factory, which takes an element type and has no members; the
 * trigger and specific-child factories are aliases of it.
 */
package com.intellij.sql.psi.stubs.factories

import com.intellij.psi.stubs.StubElementFactory
import com.intellij.sql.psi.SqlElementType

typealias SqlTriggerDefinitionStubElementFactory = SqlDefinitionStubElementFactory
typealias SqlSpecificChildStubElementFactory = SqlDefinitionStubElementFactory

class SqlDefinitionStubElementFactory(elementType: SqlElementType) : StubElementFactory
