/*
 * Parser of LGN files. It checks the syntax and hands LGNTree a flat tree of the tokens in source
 * order (no rewrites), so the walker's rules below are the same as these.
 */
parser grammar LGNParser;

options {
	output=AST;
	tokenVocab=LGN;
}

@header {
package com.elnerix.ncftools.core.lgn;
}

lin_lgn_script_unit
	:	node_def interface_def EOF!
	;

node_def
	:	'Node' '=' ID ';'
	;

interface_def
	:	'Interfaces' '{' interface_node_def+ '}'
	;

interface_node_def
	:	sci_name ':' ldf_file_name ';'
	;

sci_name		: ID ;
ldf_file_name	: STRING ;
