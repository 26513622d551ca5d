/*
 * Writes SQL stubs to stub streams and reads them back. Reads must consume fields in the same
 * order the writes produced them, or every later field shifts. Tables append their typedef clause
 * and ancestors after the definition fields, and files write nothing.
 */
package com.intellij.sql.psi.stubs.serializers

import com.intellij.psi.stubs.*
import com.intellij.psi.tree.IElementType
import com.intellij.sql.psi.SqlElementType
import com.intellij.sql.psi.stubs.elementStubs.SqlDefinitionStub
import com.intellij.sql.psi.stubs.elementStubs.SqlTableStub
import java.io.IOException

typealias SqlTriggerDefinitionStubSerializer = SqlDefinitionStubSerializer<SqlDefinitionStub>
typealias SqlSpecificChildStubSerializer = SqlDefinitionStubSerializer<SqlDefinitionStub>

/**
 * A round trip keeps only the parent and this serializer's fixed type.
 */
class SqlFileStubSerializer(private val elementType: IElementType) : StubSerializer<StubElement> {
  override fun serialize(stub: StubElement, dataStream: StubOutputStream) {}

  override fun deserialize(dataStream: StubInputStream, parentStub: StubElement?) = StubElement(parentStub, elementType)
}

open class SqlDefinitionStubSerializer<T : SqlDefinitionStub>(@JvmField protected val elementType: SqlElementType) : StubSerializer<T> {
  @Throws(IOException::class)
  override fun serialize(stub: T, dataStream: StubOutputStream) {
    dataStream.writeName(stub.name?.toString())
    // The count comes first so loadProperties knows how many pairs follow; {"k": "v"} writes 1,
    // "k", "v".
    dataStream.writeInt(stub.properties.values.size)
    stub.properties.values.forEach { (key, value) ->
      dataStream.writeName(key)
      dataStream.writeName(value)
    }
  }

  @Suppress("UNCHECKED_CAST")
  @Throws(IOException::class)
  override fun deserialize(dataStream: StubInputStream, parentStub: StubElement?) =
    SqlDefinitionStub(parentStub, elementType, dataStream.readName(), loadProperties(parentStub, dataStream)) as T

  /**
   * Reads a count n, then n key and value pairs; a count of 0 gives 1..0, an empty map, and a
   * repeated key keeps its last value.
   */
  protected fun loadProperties(parentStub: StubElement?, dataStream: StubInputStream) =
    SqlDefinitionStub.ModelInfo((1..dataStream.readInt()).associate { dataStream.readName().toString() to dataStream.readName().toString() })
}

abstract class SqlTableStubSerializer<T : SqlTableStub>(elementType: SqlElementType) : SqlDefinitionStubSerializer<T>(elementType) {
  @Throws(IOException::class)
  override fun serialize(stub: T, dataStream: StubOutputStream) {
    super.serialize(stub, dataStream)
    dataStream.writeName(stub.typedefClause?.toString())
    dataStream.writeInt(stub.ancestors.size)
    for (names in stub.ancestors) {
      // -1 marks a null inner array, as distinct from an empty one written as 0; [[s, p], null]
      // writes 2, 2, s, p, -1.
      dataStream.writeInt(names?.size ?: -1)
      names?.forEach { dataStream.writeName(it?.toString()) }
    }
  }

  /**
   * Mirrors the ancestor layout: an outer count, then a size for each entry, where a negative size
   * gives null.
   */
  protected fun readStringsArray(dataStream: StubInputStream) =
    Array(dataStream.readInt()) { dataStream.readInt().let { size -> if (size < 0) null else Array(size) { dataStream.readName() } } }
}
