/*
 * Lexer of NPF files. The token types come from NPFPlugin.tokens, which follows the
 * tokenNames of the tree walker, so parser and walker agree on every type.
 */
lexer grammar NPFPluginLexer;

options {
	tokenVocab=NPFPlugin;
}

@header {
package com.elnerix.ncftools.core.npf;
}

T__17 : 'LIN_node_config_file' ;
T__18 : ';' ;
T__19 : 'mcu' ;
T__20 : '{' ;
T__21 : 'mcu_name' ;
T__22 : '=' ;
T__23 : 'bus_clock' ;
T__24 : 'xgate_support' ;
T__25 : '}' ;
T__26 : 'network' ;
T__27 : 'idle_timeout' ;
T__28 : 's' ;
T__29 : 'diagnostic_class' ;
T__30 : 'node' ;
T__31 : 'file' ;
T__32 : 'interface_name' ;
T__33 : 'interface' ;
T__34 : 'type' ;
T__35 : 'device' ;
T__36 : 'resynchronization_support' ;
T__37 : 'sci' ;
T__38 : 'sci_channel' ;
T__39 : 'pin_assign' ;
T__40 : 'rx_pin' ;
T__41 : 'tx_pin' ;
T__42 : 'slic' ;
T__43 : 'gpio' ;
T__44 : 'timer' ;
T__45 : 'period' ;
T__46 : 'us' ;
T__47 : 'timer_channel' ;
T__48 : 'no' ;
T__49 : 'yes' ;
T__50 : 'YES' ;
T__51 : 'NO' ;
T__52 : 'N/A' ;
T__53 : 'n/a' ;

ID  :	('a'..'z'|'A'..'Z'|'_') ('a'..'z'|'A'..'Z'|'0'..'9'|'_')*
    ;

INT :	'0'..'9'+
    ;

HEX :	'0' ('x'|'X') HEX_DIGIT+
    ;

FLOAT
    :   ('0'..'9')+ '.' ('0'..'9')* EXPONENT?
    |   '.' ('0'..'9')+ EXPONENT?
    |   ('0'..'9')+ EXPONENT
    ;

COMMENT
    :   '//' ~('\n'|'\r')* ('\r'? '\n')? {$channel=HIDDEN;}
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
