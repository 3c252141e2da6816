/*
 * Walks the flat tree of LDFParser and builds the LDFScript. The checks of LDFValidator and
 * LDFScheduleTableValidator that take a tree node run here, at the node of the value they check;
 * their errors are kept in the group error. The rules match the same sequence as LDFParser.
 */
tree grammar LDFTree;

options {
    tokenVocab=LDFLexer;
    ASTLabelType=CommonTree;
}

@header {
package com.elnerix.ncftools.core.ldf;

import com.elnerix.ncftools.core.Utils;
import com.elnerix.ncftools.core.validation.LDFScheduleTableValidator;
import com.elnerix.ncftools.core.validation.LDFValidator;
import com.elnerix.ncftools.models.NCFModel;
import com.elnerix.ncftools.models.error.LINError;
import com.elnerix.ncftools.models.error.LINGroupError;
import com.elnerix.ncftools.models.ldf.LDFByteArraySignal;
import com.elnerix.ncftools.models.ldf.LDFDiagnosticFrame;
import com.elnerix.ncftools.models.ldf.LDFDiagnosticFrames;
import com.elnerix.ncftools.models.ldf.LDFEventTriggeredFrame;
import com.elnerix.ncftools.models.ldf.LDFEventTriggeredFrames;
import com.elnerix.ncftools.models.ldf.LDFFrame;
import com.elnerix.ncftools.models.ldf.LDFFrameSignalCarried;
import com.elnerix.ncftools.models.ldf.LDFNodeAttrConfgFrames;
import com.elnerix.ncftools.models.ldf.LDFNodeAttribute;
import com.elnerix.ncftools.models.ldf.LDFNodeMaster;
import com.elnerix.ncftools.models.ldf.LDFReservedSignal;
import com.elnerix.ncftools.models.ldf.LDFScalarSignal;
import com.elnerix.ncftools.models.ldf.LDFScheduleCommand;
import com.elnerix.ncftools.models.ldf.LDFScheduleCommand.CommandType;
import com.elnerix.ncftools.models.ldf.LDFScheduleTable;
import com.elnerix.ncftools.models.ldf.LDFScheduleTableSlot;
import com.elnerix.ncftools.models.ldf.LDFScript;
import com.elnerix.ncftools.models.ldf.LDFSporadicFrame;
import com.elnerix.ncftools.models.ldf.LDFSporadicFrames;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
}

@members {
    private LDFScript ldfScript = new LDFScript();
    private LINGroupError groupError = new LINGroupError();
    private LDFValidator ldfValidator = new LDFValidator();
    private LDFScheduleTableValidator schTableValidator = new LDFScheduleTableValidator();
    private File file;

    public void setFile(File file) {
        this.file = file;
    }

    /**
     * @return the model of the file, filled by lin_ldf_script_unit.
     */
    public LDFScript getLDFScript() {
        return ldfScript;
    }

    /**
     * @return the syntax errors and the errors of the checks run while walking.
     */
    public LINGroupError getGroupError() {
        return groupError;
    }

    @Override
    public void displayRecognitionError(String[] tokenNames, RecognitionException e) {
        groupError.add(LDFReader.syntaxError(file, e, getErrorMessage(e, tokenNames)));
    }

    /**
     * Keeps the error of a check with the file and the node it is about.
     */
    private void report(LINError error, CommonTree node) {
        if (error != null)
            groupError.add(new LINError(error.getCode(), node, file));
    }

    /**
     * The value of an INT ("12", "-1") or HEX ("0x3C") node.
     */
    private static Integer intValue(CommonTree node) {
        String text = node.getText();
        return (text.startsWith("0x") || text.startsWith("0X")) ? Utils.hexToInt(node) : Utils.toInt(node);
    }

    /**
     * A scalar signal when array is null, else a byte array signal holding its values.
     */
    private static NCFModel newSignal(CommonTree name, CommonTree size, Integer scalar, List<Integer> array,
            CommonTree publisher, List<String> subscribers) {
        String pub = publisher == null ? null : publisher.getText();
        if (array == null) {
            LDFScalarSignal signal = new LDFScalarSignal();
            signal.setSignalName(name.getText());
            signal.setSignalSize(Utils.toInt(size));
            signal.setRawValue(scalar);
            signal.setPublisherNodeName(pub);
            for (String s : subscribers)
                signal.addSubscriberNodeName(s);
            signal.setTokenInfo(name);
            return signal;
        }
        LDFByteArraySignal signal = new LDFByteArraySignal();
        signal.setSignalName(name.getText());
        signal.setSignalSize(Utils.toInt(size));
        for (Integer v : array)
            signal.addRawValue(v);
        signal.setPublisherNodeName(pub);
        for (String s : subscribers)
            signal.addSubscriberNodeName(s);
        signal.setTokenInfo(name);
        return signal;
    }
}

lin_ldf_script_unit
    :   header_def section_def*
    ;

header_def
    :   f=K_LIN_DESCRIPTION_FILE SEMI
        K_LIN_PROTOCOL_VERSION ASSIGN (p=STRING | p=FLOAT) SEMI
        K_LIN_LANGUAGE_VERSION ASSIGN (l=STRING | l=FLOAT) SEMI
        K_LIN_SPEED ASSIGN s=number K_KBPS SEMI
        {
            ldfScript.setTokenInfo($f);
            Object version = $p.getType() == FLOAT ? (Object) Double.valueOf($p.getText()) : $p.getText();
            ldfScript.setLinProtocolVersion($p.getText());
            report(LDFValidator.validateLINVersion(version, $p), $p);
            report(ldfValidator.validateLINLanguage($l.getText(), $l), $l);
            ldfScript.setLinSpeed($s.value);
            report(LDFValidator.validateLINSpeed($s.value, $s.node), $s.node);
            report(ldfValidator.checkNegativeValueSpeed($s.value, $s.node), $s.node);
        }
        (K_CHANNEL_NAME ASSIGN c=STRING SEMI { ldfScript.setChannelName($c.getText()); })?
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
    :   K_MASTER COLON n=ID COMMA tb=number K_MS COMMA j=number K_MS (COMMA hl=number K_BITS COMMA tol=number PERCENT)? SEMI
        {
            LDFNodeMaster master = ldfScript.getNodes().getMaster();
            master.setMasterName($n.getText());
            master.setTimeBase($tb.value);
            report(ldfValidator.checkNegativeValueTimebase($tb.value, $tb.node), $tb.node);
            report(ldfValidator.checkNegativeValueJitter($j.value, $j.node), $j.node);
            report(ldfValidator.checkNegativeValueHeaderLength($hl.value, $hl.node), $hl.node);
            report(ldfValidator.checkNegativeValueTolerance($tol.value, $tol.node), $tol.node);
        }
    ;

slaves_def
    :   K_SLAVES COLON s1=ID { ldfScript.getNodes().addSlave($s1.getText()); }
        (COMMA s2=ID { ldfScript.getNodes().addSlave($s2.getText()); })* SEMI
    ;

signals_def
    :   K_SIGNALS LBRACE (s=signal_def { ldfScript.getSignals().addSignal($s.result); })* RBRACE
    ;

signal_def returns [NCFModel result]
@init {
    List<String> subscribers = new ArrayList<String>();
}
    :   n=ID COLON size=INT COMMA v=init_value COMMA p=ID (COMMA s=ID { subscribers.add($s.getText()); })* SEMI
        {
            $result = newSignal($n, $size, $v.scalar, $v.array, $p, subscribers);
        }
    ;

init_value returns [Integer scalar, List<Integer> array]
@init {
    List<Integer> values = new ArrayList<Integer>();
}
    :   v=int_value { $scalar = $v.value; }
    |   LBRACE v1=int_value { values.add($v1.value); } (COMMA v2=int_value { values.add($v2.value); })* RBRACE
        { $array = values; }
    ;

diag_signals_def
    :   K_DIAGNOSTIC_SIGNALS LBRACE (s=diag_signal_def { ldfScript.getDiagnosticSignals().addSignal($s.result); })* RBRACE
    ;

diag_signal_def returns [NCFModel result]
    :   n=ID COLON size=INT COMMA v=init_value SEMI
        {
            $result = newSignal($n, $size, $v.scalar, $v.array, null, new ArrayList<String>());
        }
    ;

frames_def
    :   K_FRAMES LBRACE (f=frame_def { ldfScript.getFrames().add($f.result); })* RBRACE
    ;

frame_def returns [LDFFrame result]
@init {
    LDFFrame frame = new LDFFrame();
}
    :   n=ID COLON id=int_value COMMA p=ID COMMA size=INT
        {
            frame.setFrameName($n.getText());
            frame.setFrameId($id.value);
            frame.setPublisherNodeName($p.getText());
            frame.setFrameSize(Utils.toInt($size));
            frame.setTokenInfo($n);
        }
        LBRACE (s=frame_signal_def
        {
            LDFFrameSignalCarried carried = new LDFFrameSignalCarried();
            carried.setSignalName($s.sigName);
            carried.setSignalOffset($s.sigOffset);
            frame.addSignalCarried(carried);
        }
        )* RBRACE
        { $result = frame; }
    ;

frame_signal_def returns [String sigName, Integer sigOffset]
    :   n=ID COMMA o=INT SEMI { $sigName = $n.getText(); $sigOffset = Utils.toInt($o); }
    ;

sporadic_frames_def
    :   K_SPORADIC_FRAMES LBRACE { ldfScript.setSporadicFrames(new LDFSporadicFrames()); }
        (f=sporadic_frame_def { ldfScript.getSporadicFrames().add($f.result); })* RBRACE
    ;

sporadic_frame_def returns [LDFSporadicFrame result]
@init {
    LDFSporadicFrame frame = new LDFSporadicFrame();
}
    :   n=ID COLON a1=ID
        {
            frame.setSporadicFrameName($n.getText());
            frame.setTokenInfo($n);
            frame.addAssociatedFrameName($a1.getText());
        }
        (COMMA a2=ID { frame.addAssociatedFrameName($a2.getText()); })* SEMI
        { $result = frame; }
    ;

event_frames_def
    :   K_EVENT_TRIGGERED_FRAMES LBRACE { ldfScript.setEventTriggeredFrames(new LDFEventTriggeredFrames()); }
        (f=event_frame_def { ldfScript.getEventTriggeredFrames().add($f.result); })* RBRACE
    ;

event_frame_def returns [LDFEventTriggeredFrame result]
@init {
    LDFEventTriggeredFrame frame = new LDFEventTriggeredFrame();
}
    :   n=ID COLON (t=ID COMMA)? id=int_value
        {
            frame.setEtFrameName($n.getText());
            frame.setEtFrameId($id.value);
            frame.setTokenInfo($n);
            if ($t != null) {
                frame.setScheduleTableName($t.getText());
                ldfScript.getScheduleTables().setCollisionName($t.getText());
                report(schTableValidator.exist($t.getText(), $t), $t);
            }
        }
        (COMMA a=ID { frame.addAssociatedFrameName($a.getText()); })* SEMI
        { $result = frame; }
    ;

diag_frames_def
    :   K_DIAGNOSTIC_FRAMES LBRACE { ldfScript.setDiagnosticFrames(new LDFDiagnosticFrames()); }
        diag_frame_def* RBRACE
    ;

diag_frame_def
@init {
    LDFDiagnosticFrame frame = new LDFDiagnosticFrame();
}
    :   (K_MASTERREQ { ldfScript.getDiagnosticFrames().setMasterReq(frame); }
        | K_SLAVERESP { ldfScript.getDiagnosticFrames().setSlaveResp(frame); })
        COLON id=int_value
        {
            frame.setFrameIdentifier($id.value);
        }
        LBRACE (s=frame_signal_def
        {
            LDFReservedSignal reserved = new LDFReservedSignal();
            reserved.setSignalOffset($s.sigOffset);
            frame.addFrameReservedSignal(reserved);
        }
        )* RBRACE
    ;

dynamic_frames_def
@init {
    List<Integer> ids = new ArrayList<Integer>();
}
    :   K_DYNAMIC_FRAMES LBRACE { ldfScript.setDynamicFrames(ids); }
        (v1=int_value { ids.add($v1.value); } (COMMA v2=int_value { ids.add($v2.value); })* SEMI)? RBRACE
    ;

node_attributes_def
    :   K_NODE_ATTRIBUTES LBRACE (a=node_attr_def { ldfScript.getNodeAttributes().add($a.result); })* RBRACE
    ;

node_attr_def returns [LDFNodeAttribute result]
@init {
    LDFNodeAttribute attr = new LDFNodeAttribute();
}
    :   n=ID
        {
            attr.setNodeName($n.getText());
            attr.setTokenInfo($n);
        }
        LBRACE node_attr_item[attr]* RBRACE
        { $result = attr; }
    ;

node_attr_item[LDFNodeAttribute attr]
    :   K_LIN_PROTOCOL ASSIGN (p=STRING | p=FLOAT) SEMI
        {
            // unquoted, the protocol is a Double; quoted, it stays the String with its quotes
            Object protocol = $p.getType() == FLOAT ? (Object) Double.valueOf($p.getText()) : $p.getText();
            attr.setLinProtocol(protocol);
            report(LDFValidator.validateLINVersion(protocol, $p), $p);
        }
    |   K_CONFIGURED_NAD ASSIGN cn=int_value SEMI { attr.setConfiguredNad($cn.value); }
    |   K_INITIAL_NAD ASSIGN inad=int_value SEMI
        {
            attr.setInitialNad($inad.value);
            report(ldfValidator.checkNegativeInit($inad.value, $inad.node), $inad.node);
        }
    |   K_PRODUCT_ID ASSIGN sup=int_value COMMA fun=int_value (COMMA var=int_value)? SEMI
        {
            attr.setProdSupplierId($sup.value);
            attr.setProdFunctionId($fun.value);
            attr.setProdVariant($var.value);
        }
    |   K_RESPONSE_ERROR ASSIGN r=ID SEMI { attr.setResponseError($r.getText()); }
    |   K_FAULT_STATE_SIGNALS ASSIGN fs1=ID { attr.addFaultStateSignal($fs1.getText()); }
        (COMMA fs2=ID { attr.addFaultStateSignal($fs2.getText()); })* SEMI
    |   K_P2_MIN ASSIGN p2=number K_MS SEMI { attr.setP2MinTime($p2.value); }
    |   K_ST_MIN ASSIGN st=number K_MS SEMI { attr.setStMinTime($st.value); }
    |   K_N_AS_TIMEOUT ASSIGN nas=number K_MS SEMI
        {
            attr.setnAsTimeout($nas.value);
            report(ldfValidator.checkNegativeN_As($nas.value, $nas.node), $nas.node);
        }
    |   K_N_CR_TIMEOUT ASSIGN ncr=number K_MS SEMI
        {
            attr.setnCrTimeout($ncr.value);
            report(ldfValidator.checkNegativeN_Cr($ncr.value, $ncr.node), $ncr.node);
        }
    |   K_RESPONSE_TOLERANCE ASSIGN tol=number PERCENT SEMI
        {
            report(ldfValidator.checkValidatorTolerance1($tol.value, $tol.node), $tol.node);
            report(ldfValidator.checkNegativeTolenrance($tol.value, $tol.node), $tol.node);
        }
    |   K_CONFIGURABLE_FRAMES LBRACE (c=cfg_frame_def { attr.addConfigurableFrame($c.result); })* RBRACE
    ;

cfg_frame_def returns [LDFNodeAttrConfgFrames result]
@init {
    LDFNodeAttrConfgFrames frame = new LDFNodeAttrConfgFrames();
}
    :   n=ID (ASSIGN m=int_value)? SEMI
        {
            frame.setFrameName($n.getText());
            frame.setMessageId($m.value);
            frame.setTokenInfo($n);
            $result = frame;
        }
    ;

schedule_tables_def
    :   K_SCHEDULE_TABLES LBRACE (t=schedule_table_def { ldfScript.getScheduleTables().add($t.result); })* RBRACE
    ;

schedule_table_def returns [LDFScheduleTable result]
@init {
    LDFScheduleTable table = new LDFScheduleTable();
}
    :   n=ID
        {
            table.setScheduleTableName($n.getText());
            table.setTokenInfo($n);
            report(schTableValidator.addScheduleTable($n.getText(), $n), $n);
        }
        LBRACE (s=schedule_slot_def { table.addSlot($s.result); })* RBRACE
        { $result = table; }
    ;

schedule_slot_def returns [LDFScheduleTableSlot result]
    :   c=command_def K_DELAY t=number K_MS SEMI
        {
            LDFScheduleTableSlot slot = new LDFScheduleTableSlot();
            slot.setCommand($c.result);
            slot.setSlotTime($t.value);
            $result = slot;
        }
    ;

command_def returns [LDFScheduleCommand result]
@init {
    LDFScheduleCommand cmd = new LDFScheduleCommand();
    $result = cmd;
}
    :   f=ID
        {
            cmd.setCmdType(CommandType.FrameName);
            cmd.setCmdName($f.getText());
        }
    |   K_MASTERREQ
        {
            cmd.setCmdType(CommandType.MasterReq);
            cmd.setCmdName(CommandType.MasterReq.name());
        }
    |   K_SLAVERESP
        {
            cmd.setCmdType(CommandType.SlaveResp);
            cmd.setCmdName(CommandType.SlaveResp.name());
        }
    |   K_ASSIGNNAD LBRACE n1=ID RBRACE
        {
            cmd.setCmdType(CommandType.AssignNAD);
            cmd.setCmdName(CommandType.AssignNAD.name());
            cmd.setNodeName($n1.getText());
        }
    |   K_CONDITIONALCHANGENAD LBRACE c1=int_value COMMA c2=int_value COMMA c3=int_value COMMA c4=int_value
        COMMA c5=int_value COMMA c6=int_value RBRACE
        {
            cmd.setCmdType(CommandType.ConditionalChangeNAD);
            cmd.setCmdName(CommandType.ConditionalChangeNAD.name());
            cmd.setInitNad($c1.value);
            cmd.setNadId($c2.value);
            cmd.setNadByte($c3.value);
            cmd.setNadMask($c4.value);
            cmd.setNadInvert($c5.value);
            cmd.setNewNad($c6.value);
        }
    |   K_DATADUMP LBRACE n2=ID COMMA d1=int_value COMMA d2=int_value COMMA d3=int_value COMMA d4=int_value
        COMMA d5=int_value RBRACE
        {
            cmd.setCmdType(CommandType.DataDump);
            cmd.setCmdName(CommandType.DataDump.name());
            cmd.setNodeName($n2.getText());
            cmd.setDataDumpD1($d1.value);
            cmd.setDataDumpD2($d2.value);
            cmd.setDataDumpD3($d3.value);
            cmd.setDataDumpD4($d4.value);
            cmd.setDataDumpD5($d5.value);
        }
    |   K_SAVECONFIGURATION LBRACE n3=ID RBRACE
        {
            cmd.setCmdType(CommandType.SaveConfiguration);
            cmd.setCmdName(CommandType.SaveConfiguration.name());
            cmd.setNodeName($n3.getText());
        }
    |   K_ASSIGNFRAMEIDRANGE LBRACE n4=ID COMMA idx=int_value
        (COMMA p1=int_value COMMA p2=int_value COMMA p3=int_value COMMA p4=int_value)? RBRACE
        {
            cmd.setCmdType(CommandType.AssignFrameIdRange);
            cmd.setCmdName(CommandType.AssignFrameIdRange.name());
            cmd.setNodeName($n4.getText());
            cmd.setFrameIndex($idx.value);
            cmd.setFramePid1($p1.value);
            cmd.setFramePid2($p2.value);
            cmd.setFramePid3($p3.value);
            cmd.setFramePid4($p4.value);
        }
    |   K_FREEFORMAT LBRACE f1=int_value COMMA f2=int_value COMMA f3=int_value COMMA f4=int_value
        COMMA f5=int_value COMMA f6=int_value COMMA f7=int_value COMMA f8=int_value RBRACE
        {
            cmd.setCmdType(CommandType.FreeFormat);
            cmd.setCmdName(CommandType.FreeFormat.name());
            cmd.setFreeFormatD1($f1.value);
            cmd.setFreeFormatD2($f2.value);
            cmd.setFreeFormatD3($f3.value);
            cmd.setFreeFormatD4($f4.value);
            cmd.setFreeFormatD5($f5.value);
            cmd.setFreeFormatD6($f6.value);
            cmd.setFreeFormatD7($f7.value);
            cmd.setFreeFormatD8($f8.value);
        }
    |   K_ASSIGNFRAMEID LBRACE n5=ID COMMA fr=ID RBRACE
        {
            cmd.setCmdType(CommandType.AssignFrameId);
            cmd.setCmdName(CommandType.AssignFrameId.name());
            cmd.setNodeName($n5.getText());
        }
    ;

int_value returns [Integer value, CommonTree node]
    :   (n=INT | n=HEX) { $value = intValue($n); $node = $n; }
    ;

number returns [Double value, CommonTree node]
    :   (n=INT | n=FLOAT) { $value = Double.valueOf($n.getText()); $node = $n; }
    ;
