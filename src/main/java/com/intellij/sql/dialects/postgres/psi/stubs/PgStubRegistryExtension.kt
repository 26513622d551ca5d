/*
 * Registers PostgreSQL stub support with the IntelliJ stub registry, so that the IDE can index SQL
 * declarations without building a full parse tree. The file element type gets a file serializer.
 * Most statement element types get a matching pair: a factory that builds stubs and a serializer
 * that writes and reads them. Both objects in a pair are constructed with the same element type
 * they are registered under. Alter statements and plain definitions go through helpers from the
 * base dialect package instead.
 */
package com.intellij.sql.dialects.postgres.psi.stubs

import com.intellij.psi.stubs.StubRegistry
import com.intellij.psi.stubs.StubRegistryExtension
import com.intellij.sql.dialects.base.psi.stubs.registerAlterStatementStub
import com.intellij.sql.dialects.base.psi.stubs.registerDefinitionStub
import com.intellij.sql.dialects.postgres.PgElementTypes.Stubs.*
import com.intellij.sql.dialects.postgres.PgParserDefinition
import com.intellij.sql.psi.stubs.factories.SqlSpecificChildStubElementFactory
import com.intellij.sql.psi.stubs.factories.SqlTriggerDefinitionStubElementFactory
import com.intellij.sql.psi.stubs.serializers.SqlFileStubSerializer
import com.intellij.sql.psi.stubs.serializers.SqlSpecificChildStubSerializer
import com.intellij.sql.psi.stubs.serializers.SqlTriggerDefinitionStubSerializer

/**
 * The platform calls register with the shared registry, and that single method does all the work.
 */
class PgStubRegistryExtension : StubRegistryExtension {
  override fun register(registry: StubRegistry) {
    // The file serializer is keyed by the PostgreSQL file type and given that same type, so stubs
    // built for PostgreSQL files are written and read as a whole.
    registry.registerStubSerializer(PgParserDefinition.PG_SQL_FILE, SqlFileStubSerializer(PgParserDefinition.PG_SQL_FILE))

    // Foreign tables reuse the table factory and serializer, like plain tables, views and
    // materialized views below. Their stubs therefore share one shape, and changing that shape
    // affects all four types at once.
    registry.registerStubFactory(PG_CREATE_FOREIGN_TABLE_STATEMENT, PgTableStubElementFactory(PG_CREATE_FOREIGN_TABLE_STATEMENT))
    registry.registerStubSerializer(PG_CREATE_FOREIGN_TABLE_STATEMENT, PgTableStubSerializer(PG_CREATE_FOREIGN_TABLE_STATEMENT))

    // Rules reuse the trigger definition stub classes that CREATE TRIGGER also uses further down.
    // Because the factory and serializer of a pair must agree on the stub class, they are changed
    // together.
    registry.registerStubFactory(PG_CREATE_RULE_STATEMENT, SqlTriggerDefinitionStubElementFactory(PG_CREATE_RULE_STATEMENT))
    registry.registerStubSerializer(PG_CREATE_RULE_STATEMENT, SqlTriggerDefinitionStubSerializer(PG_CREATE_RULE_STATEMENT))

    // Policies are stored with the generic specific-child stub classes rather than a
    // PostgreSQL-specific pair.
    registry.registerStubFactory(PG_CREATE_POLICY_STATEMENT, SqlSpecificChildStubElementFactory(PG_CREATE_POLICY_STATEMENT))
    registry.registerStubSerializer(PG_CREATE_POLICY_STATEMENT, SqlSpecificChildStubSerializer(PG_CREATE_POLICY_STATEMENT))

    // These alter statements take their factory and serializer from the shared helper rather than
    // building a pair here.
    registerAlterStatementStub(registry, PG_ALTER_RULE_STATEMENT)
    registerAlterStatementStub(registry, PG_ALTER_OPERATOR_STATEMENT)
    registerAlterStatementStub(registry, PG_ALTER_POLICY_STATEMENT)
    registerAlterStatementStub(registry, PG_ALTER_TRIGGER_STATEMENT)

    registry.registerStubFactory(PG_CREATE_TABLE_STATEMENT, PgTableStubElementFactory(PG_CREATE_TABLE_STATEMENT))
    registry.registerStubSerializer(PG_CREATE_TABLE_STATEMENT, PgTableStubSerializer(PG_CREATE_TABLE_STATEMENT))

    registry.registerStubFactory(PG_CREATE_VIEW_STATEMENT, PgTableStubElementFactory(PG_CREATE_VIEW_STATEMENT))
    registry.registerStubSerializer(PG_CREATE_VIEW_STATEMENT, PgTableStubSerializer(PG_CREATE_VIEW_STATEMENT))

    registry.registerStubFactory(PG_CREATE_MATERIALIZED_VIEW_STATEMENT, PgTableStubElementFactory(PG_CREATE_MATERIALIZED_VIEW_STATEMENT))
    registry.registerStubSerializer(PG_CREATE_MATERIALIZED_VIEW_STATEMENT, PgTableStubSerializer(PG_CREATE_MATERIALIZED_VIEW_STATEMENT))

    // Sequences have their own PostgreSQL stub pair, separate from the table stubs.
    registry.registerStubFactory(PG_CREATE_SEQUENCE_STATEMENT, PgSequenceStubElementFactory(PG_CREATE_SEQUENCE_STATEMENT))
    registry.registerStubSerializer(PG_CREATE_SEQUENCE_STATEMENT, PgSequenceStubSerializer(PG_CREATE_SEQUENCE_STATEMENT))

    // Each of these create statements gets the generic definition stub from the shared helper, so
    // adding another such statement takes just one more call.
    registerDefinitionStub(registry, PG_CREATE_GROUP_STATEMENT)
    registerDefinitionStub(registry, PG_CREATE_CONVERSION_STATEMENT)
    registerDefinitionStub(registry, PG_CREATE_EXTENSION_STATEMENT)
    registerDefinitionStub(registry, PG_CREATE_FOREIGN_DATA_WRAPPER_STATEMENT)
    registerDefinitionStub(registry, PG_CREATE_LANGUAGE_STATEMENT)
    registerDefinitionStub(registry, PG_CREATE_OPERATOR_FAMILY_STATEMENT)
    registerDefinitionStub(registry, PG_CREATE_OPERATOR_CLASS_STATEMENT)
    registerDefinitionStub(registry, PG_CREATE_PUBLICATION_STATEMENT)
    registerDefinitionStub(registry, PG_CREATE_SUBSCRIPTION_STATEMENT)
    registerDefinitionStub(registry, PG_CREATE_STATISTICS_STATEMENT)
    registerDefinitionStub(registry, PG_CREATE_TEXT_SEARCH_CONFIGURATION_STATEMENT)
    registerDefinitionStub(registry, PG_CREATE_TEXT_SEARCH_DICTIONARY_STATEMENT)
    registerDefinitionStub(registry, PG_CREATE_TEXT_SEARCH_PARSER_STATEMENT)
    registerDefinitionStub(registry, PG_CREATE_TEXT_SEARCH_TEMPLATE_STATEMENT)
    registerDefinitionStub(registry, PG_CREATE_ACCESS_METHOD_STATEMENT)
    registerDefinitionStub(registry, PG_CREATE_SAVEPOINT_STATEMENT)
    registerDefinitionStub(registry, PG_CREATE_SERVER_STATEMENT)
    registerDefinitionStub(registry, PG_CREATE_EVENT_TRIGGER_STATEMENT)
    registerDefinitionStub(registry, PG_CREATE_USER_MAPPING_STATEMENT)

    // CREATE TRIGGER uses the same trigger definition factory and serializer as CREATE RULE above.
    registry.registerStubFactory(PG_CREATE_TRIGGER_STATEMENT, SqlTriggerDefinitionStubElementFactory(PG_CREATE_TRIGGER_STATEMENT))
    registry.registerStubSerializer(PG_CREATE_TRIGGER_STATEMENT, SqlTriggerDefinitionStubSerializer(PG_CREATE_TRIGGER_STATEMENT))

    // Procedures and functions share the routine stub pair, each built for its own element type.
    registry.registerStubFactory(PG_CREATE_PROCEDURE_STATEMENT, PgRoutineStubElementFactory(PG_CREATE_PROCEDURE_STATEMENT))
    registry.registerStubSerializer(PG_CREATE_PROCEDURE_STATEMENT, PgRoutineStubSerializer(PG_CREATE_PROCEDURE_STATEMENT))

    registry.registerStubFactory(PG_CREATE_FUNCTION_STATEMENT, PgRoutineStubElementFactory(PG_CREATE_FUNCTION_STATEMENT))
    registry.registerStubSerializer(PG_CREATE_FUNCTION_STATEMENT, PgRoutineStubSerializer(PG_CREATE_FUNCTION_STATEMENT))
  }
}
