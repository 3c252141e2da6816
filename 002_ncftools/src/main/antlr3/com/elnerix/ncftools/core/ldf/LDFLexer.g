/*
 * Tokens of LIN description files (LDF). Keywords come first, so a word that is exactly a
 * keyword is that keyword and any other word is an ID.
 */
lexer grammar LDFLexer;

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
     * @return the syntax errors met while reading the characters.
     */
    public LINGroupError getGroupError() {
        return groupError;
    }

    @Override
    public void displayRecognitionError(String[] tokenNames, RecognitionException e) {
        groupError.add(LDFReader.syntaxError(file, e, getErrorMessage(e, tokenNames)));
    }
}

K_LIN_DESCRIPTION_FILE : 'LIN_description_file' ;
K_LIN_PROTOCOL_VERSION : 'LIN_protocol_version' ;
K_LIN_LANGUAGE_VERSION : 'LIN_language_version' ;
K_LIN_SPEED : 'LIN_speed' ;
K_KBPS : 'kbps' ;
K_CHANNEL_NAME : 'Channel_name' ;
K_NODES : 'Nodes' ;
K_MASTER : 'Master' ;
K_SLAVES : 'Slaves' ;
K_MS : 'ms' ;
K_BITS : 'bits' ;
K_NODE_COMPOSITION : 'Node_composition' ;
K_SIGNALS : 'Signals' ;
K_DIAGNOSTIC_SIGNALS : 'Diagnostic_signals' ;
K_FRAMES : 'Frames' ;
K_SPORADIC_FRAMES : 'Sporadic_frames' ;
K_EVENT_TRIGGERED_FRAMES : 'Event_triggered_frames' ;
K_DIAGNOSTIC_FRAMES : 'Diagnostic_frames' ;
K_MASTERREQ : 'MasterReq' ;
K_SLAVERESP : 'SlaveResp' ;
K_DYNAMIC_FRAMES : 'Dynamic_frames' ;
K_NODE_ATTRIBUTES : 'Node_attributes' ;
K_LIN_PROTOCOL : 'LIN_protocol' ;
K_CONFIGURED_NAD : 'configured_NAD' ;
K_INITIAL_NAD : 'initial_NAD' ;
K_PRODUCT_ID : 'product_id' ;
K_RESPONSE_ERROR : 'response_error' ;
K_FAULT_STATE_SIGNALS : 'fault_state_signals' ;
K_P2_MIN : 'P2_min' ;
K_ST_MIN : 'ST_min' ;
K_N_AS_TIMEOUT : 'N_As_timeout' ;
K_N_CR_TIMEOUT : 'N_Cr_timeout' ;
K_RESPONSE_TOLERANCE : 'response_tolerance' ;
K_CONFIGURABLE_FRAMES : 'configurable_frames' ;
K_SCHEDULE_TABLES : 'Schedule_tables' ;
K_DELAY : 'delay' ;
K_ASSIGNNAD : 'AssignNAD' ;
K_CONDITIONALCHANGENAD : 'ConditionalChangeNAD' ;
K_DATADUMP : 'DataDump' ;
K_SAVECONFIGURATION : 'SaveConfiguration' ;
K_ASSIGNFRAMEIDRANGE : 'AssignFrameIdRange' ;
K_FREEFORMAT : 'FreeFormat' ;
K_ASSIGNFRAMEID : 'AssignFrameId' ;
K_SIGNAL_ENCODING_TYPES : 'Signal_encoding_types' ;
K_SIGNAL_REPRESENTATION : 'Signal_representation' ;

SEMI : ';' ;
COLON : ':' ;
COMMA : ',' ;
ASSIGN : '=' ;
LBRACE : '{' ;
RBRACE : '}' ;
PERCENT : '%' ;

ID  :	('a'..'z'|'A'..'Z'|'_') ('a'..'z'|'A'..'Z'|'0'..'9'|'_')*
    ;

HEX :	'0' ('x'|'X') HEX_DIGIT+
    ;

INT :	'-'? '0'..'9'+
    ;

FLOAT
    :   '-'? ('0'..'9')+ '.' ('0'..'9')* EXPONENT?
    |   '-'? '.' ('0'..'9')+ EXPONENT?
    |   '-'? ('0'..'9')+ EXPONENT
    ;

COMMENT
    :   '//' ~('\n'|'\r')* {$channel=HIDDEN;}
    |   '/*' ( options {greedy=false;} : . )* '*/' {$channel=HIDDEN;}
    ;

WS  :   ( ' '
        | '\t'
        | '\r'
        | '\n'
        ) {$channel=HIDDEN;}
    ;

STRING
    :  '"' ( ESC_SEQ | ~('\\'|'"') )* '"'
    ;

CHAR:  '\'' ( ESC_SEQ | ~('\''|'\\') ) '\''
    ;

fragment
EXPONENT : ('e'|'E') ('+'|'-')? ('0'..'9')+ ;

fragment
HEX_DIGIT : ('0'..'9'|'a'..'f'|'A'..'F') ;

fragment
ESC_SEQ
    :   '\\' ('b'|'t'|'n'|'f'|'r'|'\"'|'\''|'\\')
    |   UNICODE_ESC
    |   OCTAL_ESC
    ;

fragment
OCTAL_ESC
    :   '\\' ('0'..'3') ('0'..'7') ('0'..'7')
    |   '\\' ('0'..'7') ('0'..'7')
    |   '\\' ('0'..'7')
    ;

fragment
UNICODE_ESC
    :   '\\' 'u' HEX_DIGIT HEX_DIGIT HEX_DIGIT HEX_DIGIT
    ;
