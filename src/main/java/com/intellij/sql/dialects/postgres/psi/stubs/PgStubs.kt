/*
 * Gives Postgres names to the shared SQL stub factory and serializer, and defines a table stub
 * that also records whether the table is temporary.
 */
package com.intellij.sql.dialects.postgres.psi.stubs

import com.intellij.psi.stubs.StubElement
import com.intellij.sql.psi.SqlElementType
import com.intellij.sql.psi.stubs.elementStubs.SqlDefinitionStub
import com.intellij.sql.psi.stubs.elementStubs.SqlTableStub
import com.intellij.sql.psi.stubs.factories.SqlDefinitionStubElementFactory
import com.intellij.sql.psi.stubs.serializers.SqlDefinitionStubSerializer
import com.intellij.util.io.StringRef

/**
 * Each alias is the same class as its target, so these add no behavior of their own.
 */
typealias PgTableStubElementFactory = SqlDefinitionStubElementFactory
typealias PgSequenceStubElementFactory = SqlDefinitionStubElementFactory
typealias PgRoutineStubElementFactory = SqlDefinitionStubElementFactory
typealias PgSequenceStubSerializer = SqlDefinitionStubSerializer<SqlDefinitionStub>
typealias PgRoutineStubSerializer = SqlDefinitionStubSerializer<SqlDefinitionStub>

/**
 * Every argument except isTemporary passes straight through to SqlTableStub.
 */
class PgTableStub(parentStub: StubElement?, elementType: SqlElementType, name: StringRef?, properties: SqlDefinitionStub.ModelInfo,
    typedefClause: StringRef?, ancestors: Array<Array<StringRef?>?>, val isTemporary: Boolean) :
  SqlTableStub(parentStub, elementType, name, properties, typedefClause, ancestors)
