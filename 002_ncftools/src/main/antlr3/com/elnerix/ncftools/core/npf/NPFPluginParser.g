/*
 * Parser of NPF files. It checks the syntax and hands NPFPluginTree a flat tree of the tokens in
 * source order (no rewrites), so the walker's rules below are the same as these.
 */
parser grammar NPFPluginParser;

options {
	output=AST;
	tokenVocab=NPFPlugin;
}

@header {
package com.elnerix.ncftools.core.npf;
}

lin_npf_script_unit
	:	'LIN_node_config_file' ';' mcu_def? remain_def EOF!
	;

remain_def
	:	old_group_def
	|	new_group_def
	;

old_group_def
	:	network_def1? interface_def? lin_hardware_def1? timer_def?
	;

new_group_def
	:	lin_hardware_def2? network_def2?
	;

mcu_def
	:	'mcu' '{'
			'mcu_name' '=' mcu_name ';'
			'bus_clock' '=' bus_clock_value ';'
			('xgate_support' '=' xgate_support_status ';')?
		'}'
	;

network_def1
	:	'network' '{'
			'idle_timeout' '=' idle_timeout_value 's' ';'
			('diagnostic_class' '=' diagnostic_class ';')?
			network_node_def1*
		'}'
	;

network_node_def1
	:	network_name '{'
			'node' '=' node_name ';'
			'file' '=' ldf_full_path ';'
			'interface_name' '=' interface_of_name ';'
		'}'
	;

interface_def
	:	'interface' '{' interface_detail_def* '}'
	;

interface_detail_def
	:	interface_of_name '{'
			'type' '=' interface_type ';'
			'device' '=' sci_name ';'
			('resynchronization_support' '=' resynchronization_support ';')?
		'}'
	;

lin_hardware_def1
	:	sci_def1
	|	slic_def
	|	gpio_def
	;

sci_def1
	:	'sci' '{' sci_detail_def1* '}'
	;

sci_detail_def1
	:	sci_name '{'
			'sci_channel' '=' sci_chanel_number ';'
			'pin_assign' '=' pin_assign_status ';'
			'rx_pin' '=' rx_pin_name ';'
			'tx_pin' '=' tx_pin_name ';'
		'}'
	;

slic_def
	:	'slic' '{' slic_detail_def* '}'
	;

slic_detail_def
	:	slic_name '{'
			'pin_assign' '=' pin_assign_status ';'
			'rx_pin' '=' rx_pin_name ';'
			'tx_pin' '=' tx_pin_name ';'
		'}'
	;

gpio_def
	:	'gpio' '{' gpio_detail_def* '}'
	;

gpio_detail_def
	:	gpio_name '{'
			'pin_assign' '=' pin_assign_status ';'
			'rx_pin' '=' rx_pin_name ';'
			'tx_pin' '=' tx_pin_name ';'
		'}'
	;

timer_def
	:	'timer' '{'
			'period' '=' period_value 'us' ';'
		'}'
	;

network_def2
	:	'network' '{'
			'idle_timeout' '=' idle_timeout_value 's' ';'
			('diagnostic_class' '=' diagnostic_class ';')?
			('resynchronization_support' '=' resynchronization_support ';')?
			network_node_def2*
		'}'
	;

network_node_def2
	:	network_name '{'
			'node' '=' node_name ';'
			'file' '=' ldf_full_path ';'
			'device' '=' hardware_name ';'
		'}'
	;

lin_hardware_def2
	:	sci_def2
	;

sci_def2
	:	'sci' '{' sci_detail_def2* '}'
	;

sci_detail_def2
	:	sci_name '{'
			'sci_channel' '=' sci_chanel_number ';'
			('timer_channel' '=' timer_channel_number ';')?
		'}'
	;

xgate_support_status		: 'no' | 'yes' | 'YES' | 'NO' ;
bus_clock_value				: INT | HEX ;
period_value				: INT | HEX ;
mcu_name					: ID ;
idle_timeout_value			: INT | HEX ;
interface_of_name			: ID ;
hardware_name				: 'slic' | 'gpio' | ID ;
ldf_full_path				: STRING ;
node_name					: ID ;
network_name				: ID ;
sci_name					: ID ;
interface_type				: ID ;
rx_pin_name					: 'N/A' | 'n/a' | INT ;
tx_pin_name					: 'N/A' | 'n/a' | INT ;
pin_assign_status			: 'no' | 'yes' | 'YES' | 'NO' ;
sci_chanel_number			: INT | HEX ;
slic_name					: ID ;
gpio_name					: ID ;
timer_channel_number		: INT | HEX ;
diagnostic_class			: INT ;
resynchronization_support	: 'no' | 'yes' | 'YES' | 'NO' ;
