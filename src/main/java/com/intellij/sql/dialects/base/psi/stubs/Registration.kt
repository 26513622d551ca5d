/*
 * Registers a stub factory and a stub serializer under one element type, so a registry can later
 * find the serializer from a stub's own stubType; alter statements reuse this same registration
 * unchanged.
 */
package com.intellij.sql.dialects.base.psi.stubs

import com.intellij.psi.stubs.StubRegistry
import com.intellij.sql.psi.SqlElementType
import com.intellij.sql.psi.stubs.elementStubs.SqlDefinitionStub
import com.intellij.sql.psi.stubs.factories.SqlDefinitionStubElementFactory
import com.intellij.sql.psi.stubs.serializers.SqlDefinitionStubSerializer

fun registerDefinitionStub(registry: StubRegistry, elementType: SqlElementType) {
  registry.registerStubFactory(elementType, SqlDefinitionStubElementFactory(elementType))
  registry.registerStubSerializer(elementType, SqlDefinitionStubSerializer<SqlDefinitionStub>(elementType))
}

fun registerAlterStatementStub(registry: StubRegistry, elementType: SqlElementType) = registerDefinitionStub(registry, elementType)
