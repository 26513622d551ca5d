/*
 * Writes and reads table stubs, appending a temporary flag after the fields the base table
 * serializer handles.
 */
package com.intellij.sql.dialects.postgres.psi.stubs;

import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.stubs.StubInputStream;
import com.intellij.psi.stubs.StubOutputStream;
import com.intellij.sql.psi.SqlElementType;
import com.intellij.sql.psi.stubs.elementStubs.SqlDefinitionStub;
import com.intellij.sql.psi.stubs.serializers.SqlTableStubSerializer;
import com.intellij.util.io.StringRef;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PgTableStubSerializer extends SqlTableStubSerializer<PgTableStub> {

  public PgTableStubSerializer(@NotNull SqlElementType elementType) {
    super(elementType);
  }

  @Override
  public void serialize(@NotNull PgTableStub stub, @NotNull StubOutputStream dataStream) throws IOException {
    super.serialize(stub, dataStream);
    // The flag goes after every base field, so deserialize can read it only once all base fields
    // are consumed.
    dataStream.writeBoolean(stub.isTemporary());
  }

  @NotNull
  @Override
  public PgTableStub deserialize(@NotNull StubInputStream dataStream, StubElement parentStub) throws IOException {
    // These reads must follow the base serializer's write order exactly, since reading out of
    // order shifts every later field.
    StringRef name = dataStream.readName();
    SqlDefinitionStub.ModelInfo properties = loadProperties(parentStub, dataStream);
    StringRef typedefClause = dataStream.readName();
    StringRef[] @Nullable [] ancestors = readStringsArray(dataStream);
    // Read last, matching serialize, where the flag is written after the base fields.
    boolean temporary = dataStream.readBoolean();

    // Rebuilds the stub from the decoded values, using the element type given to the constructor.
    return new PgTableStub(parentStub, elementType, name, properties, typedefClause, ancestors, temporary);
  }
}
