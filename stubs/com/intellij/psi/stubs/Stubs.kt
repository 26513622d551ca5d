// Stand-in for the IntelliJ Platform's stub API and, in StubRegistryImpl and main(), the IDE that loads the plug-in.
package com.intellij.psi.stubs

import com.intellij.psi.tree.IElementType
import com.intellij.sql.dialects.postgres.psi.stubs.PgStubRegistryExtension
import com.intellij.util.io.StringRef
import java.io.*

open class StubElement(val parentStub: StubElement?, val stubType: IElementType)

interface StubElementFactory

interface StubSerializer<T : StubElement> {
  @Throws(IOException::class)
  fun serialize(stub: T, dataStream: StubOutputStream)

  @Throws(IOException::class)
  fun deserialize(dataStream: StubInputStream, parentStub: StubElement?): T
}

interface StubRegistry {
  fun registerStubFactory(type: IElementType, factory: StubElementFactory)
  fun registerStubSerializer(type: IElementType, serializer: StubSerializer<*>)
}

interface StubRegistryExtension {
  fun register(registry: StubRegistry)
}

class StubOutputStream(out: OutputStream) : DataOutputStream(out) {
  /**
   * This stub writes each name inline as a presence flag plus UTF text, whereas the platform's
   * StubOutputStream writes an id taken from its name enumerator.
   */
  fun writeName(name: String?) {
    writeBoolean(name != null)
    if (name != null) writeUTF(name)
  }
}

class StubInputStream(input: InputStream) : DataInputStream(input) {
  fun readName() = if (readBoolean()) StringRef(readUTF()) else null
}

class StubRegistryImpl : StubRegistry {
  val factories = HashMap<IElementType, StubElementFactory>()
  val serializers = HashMap<IElementType, StubSerializer<*>>()

  override fun registerStubFactory(type: IElementType, factory: StubElementFactory) {
    factories[type] = factory
  }

  override fun registerStubSerializer(type: IElementType, serializer: StubSerializer<*>) {
    serializers[type] = serializer
  }

  @Suppress("UNCHECKED_CAST")
  fun <T : StubElement> reload(stub: T): T {
    val serializer = serializers[stub.stubType] as StubSerializer<T>
    val bytes = ByteArrayOutputStream()
    serializer.serialize(stub, StubOutputStream(bytes))
    return serializer.deserialize(StubInputStream(ByteArrayInputStream(bytes.toByteArray())), stub.parentStub)
  }
}

fun main() {
  val registry = StubRegistryImpl()
  PgStubRegistryExtension().register(registry)
  registry.serializers.forEach { (type, serializer) ->
    println("$type ${serializer.javaClass.simpleName} ${registry.factories[type]?.javaClass?.simpleName}")
  }
}
