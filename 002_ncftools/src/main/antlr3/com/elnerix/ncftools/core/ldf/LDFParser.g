/*
 * Syntax of LIN description files (LIN 2.0, 2.1 and J2602). The tree is flat: every token is a
 * child of one nil root, in file order, so LDFTree walks the same sequence as this grammar.
 */
parser grammar LDFParser;

options {
    tokenVocab=LDFLexer;
    output=AST;
    ASTLabelType=CommonTree;
}

@header {
package com.elnerix.ncftools.core.ldf;

import com.elnerix.ncftools.models.error.LINGroupError;

import java.io.File;
}

@members {
    private LINGroupError groupError = new LINGroupError();
    private File file;

    public void setFile(File file) {
        this.file = file;
    }

    /**
     * @return the syntax errors met while parsing.
     */
    public LINGroupError getGroupError() {
        return groupError;
    }

    @Override
    public void displayRecognitionError(String[] tokenNames, RecognitionException e) {
        groupError.add(LDFReader.syntaxError(file, e, getErrorMessage(e, tokenNames)));
    }
}

lin_ldf_script_unit
    :   header_def section_def* EOF!
    ;

header_def
    :   K_LIN_DESCRIPTION_FILE SEMI
        K_LIN_PROTOCOL_VERSION ASSIGN (STRING | FLOAT) SEMI
        K_LIN_LANGUAGE_VERSION ASSIGN (STRING | FLOAT) SEMI
        K_LIN_SPEED ASSIGN number K_KBPS SEMI
        (K_CHANNEL_NAME ASSIGN STRING SEMI)?
    ;

section_def
    :   nodes_def
    |   K_NODE_COMPOSITION skip_block
    |   signals_def
    |   diag_signals_def
    |   frames_def
    |   sporadic_frames_def
    |   event_frames_def
    |   diag_frames_def
    |   dynamic_frames_def
    |   node_attributes_def
    |   schedule_tables_def
    |   K_SIGNAL_ENCODING_TYPES skip_block
    |   K_SIGNAL_REPRESENTATION skip_block
    ;

skip_block
    :   LBRACE (~(LBRACE | RBRACE) | skip_block)* RBRACE
    ;

nodes_def
    :   K_NODES LBRACE master_def? slaves_def? RBRACE
    ;

master_def
    :   K_MASTER COLON ID COMMA number K_MS COMMA number K_MS (COMMA number K_BITS COMMA number PERCENT)? SEMI
    ;

slaves_def
    :   K_SLAVES COLON ID (COMMA ID)* SEMI
    ;

signals_def
    :   K_SIGNALS LBRACE signal_def* RBRACE
    ;

signal_def
    :   ID COLON INT COMMA init_value COMMA ID (COMMA ID)* SEMI
    ;

init_value
    :   int_value
    |   LBRACE int_value (COMMA int_value)* RBRACE
    ;

diag_signals_def
    :   K_DIAGNOSTIC_SIGNALS LBRACE diag_signal_def* RBRACE
    ;

diag_signal_def
    :   ID COLON INT COMMA init_value SEMI
    ;

frames_def
    :   K_FRAMES LBRACE frame_def* RBRACE
    ;

frame_def
    :   ID COLON int_value COMMA ID COMMA INT LBRACE frame_signal_def* RBRACE
    ;

frame_signal_def
    :   ID COMMA INT SEMI
    ;

sporadic_frames_def
    :   K_SPORADIC_FRAMES LBRACE sporadic_frame_def* RBRACE
    ;

sporadic_frame_def
    :   ID COLON ID (COMMA ID)* SEMI
    ;

event_frames_def
    :   K_EVENT_TRIGGERED_FRAMES LBRACE event_frame_def* RBRACE
    ;

event_frame_def
    :   ID COLON (ID COMMA)? int_value (COMMA ID)* SEMI
    ;

diag_frames_def
    :   K_DIAGNOSTIC_FRAMES LBRACE diag_frame_def* RBRACE
    ;

diag_frame_def
    :   (K_MASTERREQ | K_SLAVERESP) COLON int_value LBRACE frame_signal_def* RBRACE
    ;

dynamic_frames_def
    :   K_DYNAMIC_FRAMES LBRACE (int_value (COMMA int_value)* SEMI)? RBRACE
    ;

node_attributes_def
    :   K_NODE_ATTRIBUTES LBRACE node_attr_def* RBRACE
    ;

node_attr_def
    :   ID LBRACE node_attr_item* RBRACE
    ;

node_attr_item
    :   K_LIN_PROTOCOL ASSIGN (STRING | FLOAT) SEMI
    |   K_CONFIGURED_NAD ASSIGN int_value SEMI
    |   K_INITIAL_NAD ASSIGN int_value SEMI
    |   K_PRODUCT_ID ASSIGN int_value COMMA int_value (COMMA int_value)? SEMI
    |   K_RESPONSE_ERROR ASSIGN ID SEMI
    |   K_FAULT_STATE_SIGNALS ASSIGN ID (COMMA ID)* SEMI
    |   K_P2_MIN ASSIGN number K_MS SEMI
    |   K_ST_MIN ASSIGN number K_MS SEMI
    |   K_N_AS_TIMEOUT ASSIGN number K_MS SEMI
    |   K_N_CR_TIMEOUT ASSIGN number K_MS SEMI
    |   K_RESPONSE_TOLERANCE ASSIGN number PERCENT SEMI
    |   K_CONFIGURABLE_FRAMES LBRACE cfg_frame_def* RBRACE
    ;

cfg_frame_def
    :   ID (ASSIGN int_value)? SEMI
    ;

schedule_tables_def
    :   K_SCHEDULE_TABLES LBRACE schedule_table_def* RBRACE
    ;

schedule_table_def
    :   ID LBRACE schedule_slot_def* RBRACE
    ;

schedule_slot_def
    :   command_def K_DELAY number K_MS SEMI
    ;

command_def
    :   ID
    |   K_MASTERREQ
    |   K_SLAVERESP
    |   K_ASSIGNNAD LBRACE ID RBRACE
    |   K_CONDITIONALCHANGENAD LBRACE int_value COMMA int_value COMMA int_value COMMA int_value COMMA int_value COMMA int_value RBRACE
    |   K_DATADUMP LBRACE ID COMMA int_value COMMA int_value COMMA int_value COMMA int_value COMMA int_value RBRACE
    |   K_SAVECONFIGURATION LBRACE ID RBRACE
    |   K_ASSIGNFRAMEIDRANGE LBRACE ID COMMA int_value (COMMA int_value COMMA int_value COMMA int_value COMMA int_value)? RBRACE
    |   K_FREEFORMAT LBRACE int_value COMMA int_value COMMA int_value COMMA int_value COMMA int_value COMMA int_value COMMA int_value COMMA int_value RBRACE
    |   K_ASSIGNFRAMEID LBRACE ID COMMA ID RBRACE
    ;

int_value
    :   INT
    |   HEX
    ;

number
    :   INT
    |   FLOAT
    ;
