/*
 * Fills a registry through PgStubRegistryExtension, checks its keys, and round-trips stubs through
 * reload, which serializes and deserializes them in memory.
 */
package com.intellij.sql.dialects.postgres.psi.stubs

import com.intellij.psi.stubs.StubElement
import com.intellij.psi.stubs.StubRegistryImpl
import com.intellij.sql.dialects.postgres.PgElementTypes.Stubs
import com.intellij.sql.dialects.postgres.PgParserDefinition.Companion.PG_SQL_FILE
import com.intellij.sql.psi.stubs.elementStubs.SqlDefinitionStub
import com.intellij.sql.psi.stubs.elementStubs.SqlDefinitionStub.ModelInfo
import com.intellij.util.io.StringRef
import org.junit.Assert.*
import org.junit.Test

class PgStubRegistryExtensionTest {
  private val registry = StubRegistryImpl().also { PgStubRegistryExtension().register(it) }

  @Test
  fun registersEveryStatementTypeAndReloadsItsStubs() {
    // Uses exact set equality, so a missing or extra registration fails; PG_SQL_FILE has a
    // serializer but no factory.
    assertEquals(Stubs.values().toSet(), registry.factories.keys)
    assertEquals(Stubs.values().toSet() + PG_SQL_FILE, registry.serializers.keys)
    // A null name must survive the round trip as null.
    assertNull(registry.reload(SqlDefinitionStub(null, Stubs.PG_CREATE_SERVER_STATEMENT, null, ModelInfo(mapOf()))).name)
    assertEquals(PG_SQL_FILE, registry.reload(StubElement(null, PG_SQL_FILE)).stubType)
  }

  @Test
  fun reloadsTableStub() {
    // Covers a null inner ancestor array and a true temporary flag.
    val stub = registry.reload(PgTableStub(null, Stubs.PG_CREATE_TABLE_STATEMENT, StringRef("t"), ModelInfo(mapOf("k" to "v")),
      StringRef("of"), arrayOf(arrayOf(StringRef("s"), StringRef("p")), null), true))
    assertEquals("t", stub.name.toString())
    assertEquals(mapOf("k" to "v"), stub.properties.values)
    assertEquals("of", stub.typedefClause.toString())
    // Compared as strings because StringRef here does not override equals.
    assertEquals(listOf(listOf("s", "p"), null), stub.ancestors.map { it?.map(StringRef?::toString) })
    assertTrue(stub.isTemporary)
  }
}
