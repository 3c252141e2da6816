/*
 * Parses the node stream of a file that opens with 'LIN_node_config_file', builds an NPFScript
 * from it, and passes each parsed value to three validators whose results are collected in one
 * LINGroupError. initValidator must run before lin_npf_script_unit, because mcu_def and the
 * network, interface, hardware-entry and timer rules call the validator fields.
 * lin_npf_script_unit reads the header and an optional mcu block. It then lets remain_def choose,
 * through a lookahead DFA, between the old layout (network, interface, one hardware block, timer)
 * and the new layout (sci block, then network). Block rules fill model objects from small leaf
 * rules that return both a value and its node. Recognition errors are reported and recovered
 * inside the rule that hit them, so a null or partly filled result can reach npfScript.
 */
package com.elnerix.ncftools.core.npf;

import com.elnerix.ncftools.core.Utils;
import com.elnerix.ncftools.core.validation.MCUValidator;
import com.elnerix.ncftools.core.validation.MCUValidatorFactory;
import com.elnerix.ncftools.core.validation.NPFHardwareValidator;
import com.elnerix.ncftools.core.validation.NPFInterfaceValidator;
import com.elnerix.ncftools.core.validation.NPFValidatorFactory;
import com.elnerix.ncftools.models.TokenInfoAware;
import com.elnerix.ncftools.models.error.LINGroupError;
import com.elnerix.ncftools.models.npf.NPFHardware;
import com.elnerix.ncftools.models.npf.NPFHardwareDetail;
import com.elnerix.ncftools.models.npf.NPFInterface;
import com.elnerix.ncftools.models.npf.NPFInterfaces;
import com.elnerix.ncftools.models.npf.NPFMcuInfo;
import com.elnerix.ncftools.models.npf.NPFNetwork;
import com.elnerix.ncftools.models.npf.NPFNetworkRCR;
import com.elnerix.ncftools.models.npf.NPFScript;
import com.elnerix.ncftools.models.npf.NPFTimer;

import java.util.ArrayList;
import java.util.List;

import org.antlr.runtime.BaseRecognizer;
import org.antlr.runtime.BitSet;
import org.antlr.runtime.DFA;
import org.antlr.runtime.MismatchedSetException;
import org.antlr.runtime.NoViableAltException;
import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.RecognizerSharedState;
import org.antlr.runtime.tree.CommonTree;
import org.antlr.runtime.tree.TreeNodeStream;
import org.antlr.runtime.tree.TreeParser;
import org.antlr.runtime.tree.TreeRuleReturnScope;

/**
 * Represent the first stage Parse tree and its validator.
 */
public class NPFPluginTree extends TreeParser {
    /**
     * Display names indexed by token type: 17 is 'LIN_node_config_file', 18 is ';', 20 and 25 are
     * the braces and 22 is '='. The bare numbers passed to match and tested against LA(1) in the
     * rules below refer to positions in this array. The runtime reads it through getTokenNames
     * when it turns an error into a message.
     */
    public static final String[] tokenNames = new String[] {
        "<invalid>", "<EOR>", "<DOWN>", "<UP>", "INT", "HEX", "ID", "STRING", "EXPONENT", "FLOAT", "COMMENT", "WS", "ESC_SEQ", "HEX_DIGIT", "CHAR", "UNICODE_ESC", "OCTAL_ESC", "'LIN_node_config_file'", "';'", "'mcu'", "'{'", "'mcu_name'", "'='", "'bus_clock'", "'xgate_support'", "'}'", "'network'", "'idle_timeout'", "'s'", "'diagnostic_class'", "'node'", "'file'", "'interface_name'", "'interface'", "'type'", "'device'", "'resynchronization_support'", "'sci'", "'sci_channel'", "'pin_assign'", "'rx_pin'", "'tx_pin'", "'slic'", "'gpio'", "'timer'", "'period'", "'us'", "'timer_channel'", "'no'", "'yes'", "'YES'", "'NO'", "'N/A'", "'n/a'"
    };
    /**
     * Token type the ANTLR runtime reports once the node stream is exhausted, so a lookahead test
     * against any keyword number fails at end of input.
     */
    public static final int EOF=-1;
    /**
     * One constant per quoted keyword or punctuation token, each equal to that token's index in
     * tokenNames, so T__37 and the literal 37 tested in sci_def1 and new_group_def are the same
     * 'sci' token. The rules below use the bare numbers, so renumbering these constants alone
     * would change nothing the rules match.
     */
    public static final int T__17=17;
    public static final int T__18=18;
    public static final int T__19=19;
    public static final int T__20=20;
    public static final int T__21=21;
    public static final int T__22=22;
    public static final int T__23=23;
    public static final int T__24=24;
    public static final int T__25=25;
    public static final int T__26=26;
    public static final int T__27=27;
    public static final int T__28=28;
    public static final int T__29=29;
    public static final int T__30=30;
    public static final int T__31=31;
    public static final int T__32=32;
    public static final int T__33=33;
    public static final int T__34=34;
    public static final int T__35=35;
    public static final int T__36=36;
    public static final int T__37=37;
    public static final int T__38=38;
    public static final int T__39=39;
    public static final int T__40=40;
    public static final int T__41=41;
    public static final int T__42=42;
    public static final int T__43=43;
    public static final int T__44=44;
    public static final int T__45=45;
    public static final int T__46=46;
    public static final int T__47=47;
    public static final int T__48=48;
    public static final int T__49=49;
    public static final int T__50=50;
    public static final int T__51=51;
    public static final int T__52=52;
    public static final int T__53=53;
    /**
     * Named lexer token kinds. Of these, the rules in this class match only INT, HEX, ID and
     * STRING; the others appear here and in tokenNames only.
     */
    public static final int EXPONENT=8;
    public static final int FLOAT=9;
    public static final int COMMENT=10;
    public static final int WS=11;
    public static final int ESC_SEQ=12;
    public static final int HEX=5;
    public static final int HEX_DIGIT=13;
    public static final int CHAR=14;
    public static final int UNICODE_ESC=15;
    public static final int OCTAL_ESC=16;
    public static final int INT=4;
    public static final int STRING=7;
    public static final int ID=6;


    /**
     * Creates a parser with its own RecognizerSharedState, which holds the follow stack that
     * pushFollow and state._fsp-- manage and the errorRecovery flag that the set-matching rules
     * clear.
     */
    public NPFPluginTree(TreeNodeStream input) {
        this(input, new RecognizerSharedState());
    }
    /**
     * Lets a caller supply the shared recognizer state. npfScript and groupError are still created
     * fresh for each parser instance by their field initializers, and the three validators stay
     * null until initValidator runs.
     */
    public NPFPluginTree(TreeNodeStream input, RecognizerSharedState state) {
        super(input, state);
    }

    /**
     * Used by the runtime when it formats recognition errors, so numbers such as 37 are shown as
     * 'sci' in messages.
     */
    public String[] getTokenNames() { return NPFPluginTree.tokenNames; }
    /**
     * Returns fixed text that the runtime may show in diagnostics; nothing in this class reads
     * that path.
     */
    public String getGrammarFileName() { return "D:\\data\\FSL_LIN 4.1\\eclipse_workspace\\NCFCore\\src\\com\\elnerix\\ncftools\\core\\npf\\NPFPluginTree.g"; }



    /**
     * Result model shared by all the rules. The top-level rules store the mcu, network,
     * interfaces, hardware and timer here as each block finishes. network_def1 and network_def2
     * also record which layout was seen, so the object fills in step with the parse.
     */
    private NPFScript npfScript = new NPFScript();
    /**
     * Every validator call's return value is passed to add here, including calls made with null
     * values after a sub-rule recovered from an error. The collector is never reset by this class,
     * so it keeps the results of the whole parse.
     */
    private LINGroupError groupError = new LINGroupError();
    /**
     * Set only by initValidator. mcu_def calls methods on it whenever an mcu block is present, so
     * parsing such a block before initValidator throws NullPointerException.
     */
    private MCUValidator mcuValidator;
    /**
     * One instance receives network, node, interface, hardware-name, diagnostic, idle-timeout and
     * period values from both layouts. Calls reach it in parse order: in the new layout,
     * sci_detail_def2 calls addHardware before network_node_def2 calls existHardware.
     */
    private NPFInterfaceValidator intfValidator;
    /**
     * Receives device names, channel numbers and hardware types. In the old layout,
     * interface_detail_def calls addDevice and setFirstHardwareType before the sci, slic or gpio
     * entry rules call existDevice, because old_group_def parses the interface block before the
     * hardware block.
     */
    private NPFHardwareValidator hardwareValidator;

    /**
     * init all the validators.
     * 
     * @param npfFactory
     *            Factory class to create validator.
     * @param mcuFactory
     *            Factory class to create mcu validator.
     */
    public void initValidator(NPFValidatorFactory npfFactory,
            MCUValidatorFactory mcuFactory) {
        // Takes the three validators from the factories once. Calling initValidator again replaces
        // them, but results already added to groupError are kept, and later rules only talk to the
        // new instances.
        this.mcuValidator = mcuFactory.getMcuValidator();
        this.intfValidator = npfFactory.getIntfValidator();
        this.hardwareValidator = npfFactory.getHardwareValidator();
    }

    /**
     * @return The parse tree of the plugin file
     */
    public NPFScript getNPFScript() {
        // Returns the live model rather than a copy made by this class, so it shows only what has
        // been parsed so far. Read it after lin_npf_script_unit returns.
        return npfScript;
    }

    /**
     * @return Errors of the plugin file.
     */
    public LINGroupError getGroupError() {
        // Returns the same collector the rules keep appending to, not a snapshot, so results added
        // later also appear in it.
        return groupError;
    }



    // $ANTLR start "lin_npf_script_unit"
    public final void lin_npf_script_unit() throws RecognitionException {
        // Stays null when the optional mcu block is absent; in that case setMcu is never called
        // and npfScript keeps whatever mcu value it started with.
        NPFMcuInfo mcu_def1 = null;


        try {
            {
            // The file must start with the 'LIN_node_config_file' keyword and ';'. A mismatch
            // throws RecognitionException, which the catch below reports before recover skips
            // ahead, and then neither the mcu block nor remain_def is read in this call.
            match(input,17,FOLLOW_17_in_lin_npf_script_unit68); 

            match(input,18,FOLLOW_18_in_lin_npf_script_unit70); 

            // Optional mcu block: alt1 defaults to 2, meaning skip, and becomes 1 only when the
            // next node is 'mcu' (19). Any other node falls through to remain_def unchanged.
            int alt1=2;
            int LA1_0 = input.LA(1);

            if ( (LA1_0==19) ) {
                alt1=1;
            }
            switch (alt1) {
                case 1 :
                    {
                    // pushFollow stores the set of tokens allowed after mcu_def so that recovery
                    // inside it knows where to stop skipping. The state._fsp-- right after the
                    // call pops that entry; the push and pop must stay paired, or later rules
                    // would recover against the wrong follow set.
                    pushFollow(FOLLOW_mcu_def_in_lin_npf_script_unit76);
                    mcu_def1=mcu_def();

                    state._fsp--;


                                // mcu_def returns null if it recovered from an error before its
                                // final assignment, and that null is stored as the mcu.
                                npfScript.setMcu(mcu_def1);
                            

                    }
                    break;

            }


            // remain_def runs even when nothing follows the header or mcu block, because the old
            // layout makes every section optional and so also accepts an empty remainder.
            pushFollow(FOLLOW_remain_def_in_lin_npf_script_unit84);
            remain_def();

            state._fsp--;


            }

        }
        catch (RecognitionException re) {
            // reportError hands the exception to the runtime's error reporting, and recover skips
            // nodes until one that may legally follow. The method then returns normally, so
            // callers never see the exception.
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return ;
    }
    // $ANTLR end "lin_npf_script_unit"



    // $ANTLR start "remain_def"
    public final void remain_def() throws RecognitionException {
        try {
            // old or new file layout, decided by the DFA lookahead
            int alt2=2;
            // The lookahead has to go past the first node, because both layouts can open with
            // 'network' (26) or 'sci' (37). The layouts differ only in later nodes: a network node
            // has 'interface_name' in the old form but 'device' in the new one, and an sci entry
            // goes on with 'pin_assign' in the old form but with 'timer_channel' or '}' in the new
            // one.
            alt2 = dfa2.predict(input);
            // Alternative 1 parses the old layout and 2 the new. If the nodes fit neither, predict
            // throws NoViableAltException; the catch below reports it and nothing more is parsed
            // by this rule.
            switch (alt2) {
                case 1 :
                    {
                    pushFollow(FOLLOW_old_group_def_in_remain_def95);
                    old_group_def();

                    state._fsp--;


                    }
                    break;
                case 2 :
                    {
                    pushFollow(FOLLOW_new_group_def_in_remain_def102);
                    new_group_def();

                    state._fsp--;


                    }
                    break;

            }
        }

        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return ;
    }
    // $ANTLR end "remain_def"



    // $ANTLR start "old_group_def"
    public final void old_group_def() throws RecognitionException {
        NPFNetwork network_def12 = null;

        NPFInterfaces interface_def3 = null;

        NPFHardware lin_hardware_def14 = null;

        NPFTimer timer_def5 = null;


        try {
            {
            // All four sections are optional, but when present they must come in this order:
            // network, interface, one hardware block, timer. A section placed out of order is not
            // matched here, and this method returns leaving that node and the rest in the stream.
            int alt3=2;
            int LA3_0 = input.LA(1);

            if ( (LA3_0==26) ) {
                alt3=1;
            }
            switch (alt3) {
                case 1 :
                    {
                    pushFollow(FOLLOW_network_def1_in_old_group_def114);
                    network_def12=network_def1();

                    state._fsp--;


                                // network_def1 has already set the old-model flag on npfScript
                                // before returning, unless it recovered from an error first, in
                                // which case null is stored here as the network.
                                npfScript.setNetwork(network_def12);
                             

                    }
                    break;

            }


            int alt4=2;
            int LA4_0 = input.LA(1);

            // 'interface' (33) opens the interface block. If it is absent, setInterfaces is not
            // called and interface_detail_def's validator calls never run.
            if ( (LA4_0==33) ) {
                alt4=1;
            }
            switch (alt4) {
                case 1 :
                    {
                    pushFollow(FOLLOW_interface_def_in_old_group_def123);
                    interface_def3=interface_def();

                    state._fsp--;


                                npfScript.setInterfaces(interface_def3);
                              

                    }
                    break;

            }


            int alt5=2;
            int LA5_0 = input.LA(1);

            // Any of 'sci' (37), 'slic' (42) or 'gpio' (43) opens the single hardware block. The
            // decision runs once, so a second hardware block written after the first is not read
            // by this rule.
            if ( (LA5_0==37||(LA5_0 >= 42 && LA5_0 <= 43)) ) {
                alt5=1;
            }
            switch (alt5) {
                case 1 :
                    {
                    pushFollow(FOLLOW_lin_hardware_def1_in_old_group_def132);
                    lin_hardware_def14=lin_hardware_def1();

                    state._fsp--;


                                npfScript.setHardware(lin_hardware_def14);
                            

                    }
                    break;

            }


            int alt6=2;
            int LA6_0 = input.LA(1);

            // 'timer' (44) opens the optional timer block, which must come last; after it
            // old_group_def returns.
            if ( (LA6_0==44) ) {
                alt6=1;
            }
            switch (alt6) {
                case 1 :
                    {
                    pushFollow(FOLLOW_timer_def_in_old_group_def141);
                    timer_def5=timer_def();

                    state._fsp--;


                                npfScript.setTimer(timer_def5);
                            

                    }
                    break;

            }


            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return ;
    }
    // $ANTLR end "old_group_def"



    // $ANTLR start "new_group_def"
    public final void new_group_def() throws RecognitionException {
        NPFHardware lin_hardware_def26 = null;

        NPFNetwork network_def27 = null;


        try {
            {
            // The new layout accepts only an 'sci' block (37) as hardware. Here 'slic' and 'gpio'
            // appear as the device value inside network nodes, through hardware_name.
            int alt7=2;
            int LA7_0 = input.LA(1);

            if ( (LA7_0==37) ) {
                alt7=1;
            }
            switch (alt7) {
                case 1 :
                    {
                    pushFollow(FOLLOW_lin_hardware_def2_in_new_group_def159);
                    lin_hardware_def26=lin_hardware_def2();

                    state._fsp--;


                               // lin_hardware_def2 returns null only if sci_def2's caller step
                               // failed, so a stored NPFHardware usually carries the sci list,
                               // which is itself null if sci_def2 recovered.
                               npfScript.setHardware(lin_hardware_def26);
                            

                    }
                    break;

            }


            // The network block must come after the hardware block. network_def2 marks npfScript
            // as not old, so in this layout the flag is set only when a network block exists.
            int alt8=2;
            int LA8_0 = input.LA(1);

            if ( (LA8_0==26) ) {
                alt8=1;
            }
            switch (alt8) {
                case 1 :
                    {
                    pushFollow(FOLLOW_network_def2_in_new_group_def168);
                    network_def27=network_def2();

                    state._fsp--;


                                npfScript.setNetwork(network_def27);
                            

                    }
                    break;

            }


            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return ;
    }
    // $ANTLR end "new_group_def"



    // $ANTLR start "mcu_def"
    public final NPFMcuInfo mcu_def() throws RecognitionException {
        // Stays null unless the action block at the end is reached. After a recovered error
        // anywhere in the block, the caller receives null.
        NPFMcuInfo result = null;


        mcu_name_return mcu_name8 =null;

        bus_clock_value_return bus_clock_value9 =null;

        xgate_support_status_return xgate_support_status10 =null;



                // Created before the try so that it exists for the action block after the closing
                // brace; it becomes visible to callers only through result.
                NPFMcuInfo npfMcuInfo = new NPFMcuInfo();
            
        try {
            {
            // Required order: 'mcu' '{' 'mcu_name' '=' name ';' 'bus_clock' '=' value ';', then
            // the optional xgate_support entry, then '}'. For example "mcu { mcu_name = X ;
            // bus_clock = 0x10 ; }" takes the HEX branch of bus_clock_value and skips
            // xgate_support.
            match(input,19,FOLLOW_19_in_mcu_def195); 

            match(input,20,FOLLOW_20_in_mcu_def197); 

            match(input,21,FOLLOW_21_in_mcu_def205); 

            match(input,22,FOLLOW_22_in_mcu_def215); 

            pushFollow(FOLLOW_mcu_name_in_mcu_def221);
            mcu_name8=mcu_name();

            state._fsp--;


            match(input,18,FOLLOW_18_in_mcu_def223); 

            match(input,23,FOLLOW_23_in_mcu_def230); 

            match(input,22,FOLLOW_22_in_mcu_def239); 

            pushFollow(FOLLOW_bus_clock_value_in_mcu_def245);
            bus_clock_value9=bus_clock_value();

            state._fsp--;


            match(input,18,FOLLOW_18_in_mcu_def249); 

            // xgate_support (24) is optional. When it is absent, xgate_support10 stays null and
            // the ternary below passes null to setXgateSupport.
            int alt9=2;
            int LA9_0 = input.LA(1);

            if ( (LA9_0==24) ) {
                alt9=1;
            }
            switch (alt9) {
                case 1 :
                    {
                    match(input,24,FOLLOW_24_in_mcu_def257); 

                    match(input,22,FOLLOW_22_in_mcu_def262); 

                    pushFollow(FOLLOW_xgate_support_status_in_mcu_def268);
                    xgate_support_status10=xgate_support_status();

                    state._fsp--;


                    match(input,18,FOLLOW_18_in_mcu_def270); 

                    }
                    break;

            }


            match(input,25,FOLLOW_25_in_mcu_def276); 

                // By this point mcu_name8 and bus_clock_value9 are non-null, since their calls
                // returned without throwing. Their result and node fields are still null if the
                // leaf rule recovered from an error. xgate_support_status10 itself is null when
                // the optional entry was skipped, which is what the ternaries guard against.
                npfMcuInfo.setMcuName((mcu_name8!=null?mcu_name8.result:null));
                npfMcuInfo.setBusClock((bus_clock_value9!=null?bus_clock_value9.result:null));
                npfMcuInfo.setXgateSupport((xgate_support_status10!=null?xgate_support_status10.result:null));

                // Each check receives the parsed value together with the node it came from. Both
                // checks run even when a value is null after a recovered error, and whatever they
                // return is added to groupError without being inspected.
                groupError.add(mcuValidator.exist((mcu_name8!=null?mcu_name8.result:null), (mcu_name8!=null?mcu_name8.node:null)));
                groupError.add(mcuValidator.checkNegativeBusClock((bus_clock_value9!=null?bus_clock_value9.result:null), (bus_clock_value9!=null?bus_clock_value9.node:null)));

                result = npfMcuInfo;
            

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return result;
    }
    // $ANTLR end "mcu_def"



    // $ANTLR start "network_def1"
    public final NPFNetwork network_def1() throws RecognitionException {
        // Null unless the whole block, including the closing brace, is matched.
        NPFNetwork result = null;


        NPFNetworkRCR network_node_def111 =null;

        idle_timeout_value_return idle_timeout_value12 =null;

        diagnostic_class_return diagnostic_class13 =null;




            // Node entries are added to this object as the loop parses them. Their validator calls
            // have already added results to groupError, and those results stay even if a later
            // token fails and the block returns null.
            NPFNetwork npfNetwork = new NPFNetwork();

        try {
            {
            // Required order: 'network' '{' 'idle_timeout' '=' value 's' ';'. The 's' unit token
            // must follow the number, so "idle_timeout = 4 ;" without it is a mismatch.
            match(input,26,FOLLOW_26_in_network_def1305); 

            match(input,20,FOLLOW_20_in_network_def1307); 

            match(input,27,FOLLOW_27_in_network_def1313); 

            match(input,22,FOLLOW_22_in_network_def1315); 

            pushFollow(FOLLOW_idle_timeout_value_in_network_def1319);
            idle_timeout_value12=idle_timeout_value();

            state._fsp--;


            match(input,28,FOLLOW_28_in_network_def1321); 

            match(input,18,FOLLOW_18_in_network_def1322); 

            // diagnostic_class (29) is optional. Its value must be a decimal INT, since
            // diagnostic_class has no HEX alternative.
            int alt10=2;
            int LA10_0 = input.LA(1);

            if ( (LA10_0==29) ) {
                alt10=1;
            }
            switch (alt10) {
                case 1 :
                    {
                    match(input,29,FOLLOW_29_in_network_def1330); 

                    match(input,22,FOLLOW_22_in_network_def1332); 

                    pushFollow(FOLLOW_diagnostic_class_in_network_def1334);
                    diagnostic_class13=diagnostic_class();

                    state._fsp--;


                    match(input,18,FOLLOW_18_in_network_def1336); 

                    }
                    break;

            }


            // Reads zero or more node entries, each starting with an ID (6) for its network name.
            // The loop stops at the first other node, which must then be the '}' matched below.
            // Two entries therefore give two addNetworkRcr calls, in source order.
            loop11:
            do {
                int alt11=2;
                int LA11_0 = input.LA(1);

                if ( (LA11_0==6) ) {
                    alt11=1;
                }


                switch (alt11) {
            	case 1 :
            	    {
            	    pushFollow(FOLLOW_network_node_def1_in_network_def1345);
            	    network_node_def111=network_node_def1();

            	    state._fsp--;


            	                npfNetwork.addNetworkRcr(network_node_def111);
            	              

            	    }
            	    break;

            	default :
            	    break loop11;
                }
            } while (true);


            match(input,25,FOLLOW_25_in_network_def1355); 

            
                    // The old-model flag is set only after the closing brace matched. An error
                    // anywhere earlier in the block skips this, leaving npfScript's flag as it
                    // was.
                    npfScript.setOldModel(true);
                    npfNetwork.setIdleTimeout((idle_timeout_value12!=null?idle_timeout_value12.result:null));
                    npfNetwork.setDiagnosticClass((diagnostic_class13!=null?diagnostic_class13.result:null));
                    // The two diagnostic checks run with null value and null node when the
                    // optional entry was omitted. The idle timeout scope always exists because
                    // that entry is mandatory, though its fields are null after a recovered error.
                    groupError.add(intfValidator.CheckValidaterDiag((diagnostic_class13!=null?diagnostic_class13.result:null), (diagnostic_class13!=null?diagnostic_class13.node:null)));
                    groupError.add(intfValidator.NegativeDiagnoticClass((diagnostic_class13!=null?diagnostic_class13.result:null), (diagnostic_class13!=null?diagnostic_class13.node:null)));
                    groupError.add(intfValidator.NegativeIdle_Timeout((idle_timeout_value12!=null?idle_timeout_value12.result:null), (idle_timeout_value12!=null?idle_timeout_value12.node:null)));
                    // Token info is taken from the diagnostic_class node, so it is null when that
                    // entry was omitted. The instanceof test lets NPFNetwork either support
                    // TokenInfoAware or not without breaking this code.
                    if (npfNetwork instanceof TokenInfoAware)
                        ((TokenInfoAware) npfNetwork).setTokenInfo((diagnostic_class13!=null?diagnostic_class13.node:null));
                    result = npfNetwork;
                 

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return result;
    }
    // $ANTLR end "network_def1"



    // $ANTLR start "network_node_def1"
    public final NPFNetworkRCR network_node_def1() throws RecognitionException {
        // Null unless every mandatory entry and the closing brace matched.
        NPFNetworkRCR result = null;


        network_name_return network_name14 =null;

        node_name_return node_name15 =null;

        ldf_full_path_return ldf_full_path16 =null;

        interface_of_name_return interface_of_name17 =null;



                NPFNetworkRCR npfNetworkRCR = new NPFNetworkRCR();
            
        try {
            {
            // Entry layout: network name '{' 'node' '=' ID ';' 'file' '=' STRING ';'
            // 'interface_name' '=' ID ';' '}'. All three fields are mandatory and must appear in
            // this order.
            pushFollow(FOLLOW_network_name_in_network_node_def1380);
            network_name14=network_name();

            state._fsp--;


            match(input,20,FOLLOW_20_in_network_node_def1382); 

            match(input,30,FOLLOW_30_in_network_node_def1389); 

            match(input,22,FOLLOW_22_in_network_node_def1392); 

            pushFollow(FOLLOW_node_name_in_network_node_def1394);
            node_name15=node_name();

            state._fsp--;


            match(input,18,FOLLOW_18_in_network_node_def1396); 

            match(input,31,FOLLOW_31_in_network_node_def1403); 

            match(input,22,FOLLOW_22_in_network_node_def1408); 

            pushFollow(FOLLOW_ldf_full_path_in_network_node_def1410);
            ldf_full_path16=ldf_full_path();

            state._fsp--;


            match(input,18,FOLLOW_18_in_network_node_def1412); 

            match(input,32,FOLLOW_32_in_network_node_def1421); 

            match(input,22,FOLLOW_22_in_network_node_def1423); 

            pushFollow(FOLLOW_interface_of_name_in_network_node_def1425);
            interface_of_name17=interface_of_name();

            state._fsp--;


            match(input,18,FOLLOW_18_in_network_node_def1427); 

            match(input,25,FOLLOW_25_in_network_node_def1431); 

                npfNetworkRCR.setNetworkName((network_name14!=null?network_name14.result:null));
                npfNetworkRCR.setNodeName((node_name15!=null?node_name15.result:null));
                npfNetworkRCR.setFileName((ldf_full_path16!=null?ldf_full_path16.result:null));
                npfNetworkRCR.setInterfaceName((interface_of_name17!=null?interface_of_name17.result:null));

                // addNodeInfo receives the node name together with the file path string rather
                // than a tree node, while addNetwork and addIntf receive the node their value came
                // from. All three results go into groupError whether or not a value is null.
                groupError.add(intfValidator.addNetwork((network_name14!=null?network_name14.result:null), (network_name14!=null?network_name14.node:null)));
                groupError.add(intfValidator.addNodeInfo((node_name15!=null?node_name15.result:null), (ldf_full_path16!=null?ldf_full_path16.result:null)));
                groupError.add(intfValidator.addIntf((interface_of_name17!=null?interface_of_name17.result:null), (interface_of_name17!=null?interface_of_name17.node:null)));
                // Token info is the file path's STRING node, not the network name node.
                if (npfNetworkRCR instanceof TokenInfoAware)
                        ((TokenInfoAware) npfNetworkRCR).setTokenInfo((ldf_full_path16!=null?ldf_full_path16.node:null));
                result = npfNetworkRCR;
            

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return result;
    }
    // $ANTLR end "network_node_def1"



    // $ANTLR start "interface_def"
    public final NPFInterfaces interface_def() throws RecognitionException {
        // Null unless the closing brace of the interface block matched.
        NPFInterfaces result = null;


        NPFInterface interface_detail_def18 =null;



                // Entries are appended here in source order as the loop parses them.
                NPFInterfaces npfInterfaces = new NPFInterfaces();
            
        try {
            {
            match(input,33,FOLLOW_33_in_interface_def461); 

            match(input,20,FOLLOW_20_in_interface_def463); 

            // Collects any number of interface entries, each opening with an ID. An empty
            // "interface { }" yields an NPFInterfaces with nothing added; a null entry from a
            // recovered interface_detail_def is added as well.
            loop12:
            do {
                int alt12=2;
                int LA12_0 = input.LA(1);

                if ( (LA12_0==6) ) {
                    alt12=1;
                }


                switch (alt12) {
            	case 1 :
            	    {
            	    pushFollow(FOLLOW_interface_detail_def_in_interface_def471);
            	    interface_detail_def18=interface_detail_def();

            	    state._fsp--;


            	               npfInterfaces.addInterface(interface_detail_def18);
            	            

            	    }
            	    break;

            	default :
            	    break loop12;
                }
            } while (true);


            match(input,25,FOLLOW_25_in_interface_def482); 

            // Assigned only after '}' matched, so an error inside the block leaves the caller with
            // null even though the entries already ran their validator calls.
            result = npfInterfaces;
            

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return result;
    }
    // $ANTLR end "interface_def"



    // $ANTLR start "interface_detail_def"
    public final NPFInterface interface_detail_def() throws RecognitionException {
        NPFInterface result = null;


        resynchronization_support_return resynchronization_support19 =null;

        interface_of_name_return interface_of_name20 =null;

        interface_type_return interface_type21 =null;

        sci_name_return sci_name22 =null;



                // Only the resynchronization flag is set inside the parse steps; the other fields
                // are copied in by the action block after '}'.
                NPFInterface npfInterface = new NPFInterface();
            
        try {
            {
            // Entry layout: interface name '{' 'type' '=' ID ';' 'device' '=' ID ';', an optional
            // resynchronization_support entry, then '}'. The device value is read through
            // sci_name, so any ID is accepted there.
            pushFollow(FOLLOW_interface_of_name_in_interface_detail_def506);
            interface_of_name20=interface_of_name();

            state._fsp--;


            match(input,20,FOLLOW_20_in_interface_detail_def508); 

            match(input,34,FOLLOW_34_in_interface_detail_def514); 

            match(input,22,FOLLOW_22_in_interface_detail_def516); 

            pushFollow(FOLLOW_interface_type_in_interface_detail_def518);
            interface_type21=interface_type();

            state._fsp--;


            match(input,18,FOLLOW_18_in_interface_detail_def520); 

            match(input,35,FOLLOW_35_in_interface_detail_def527); 

            match(input,22,FOLLOW_22_in_interface_detail_def530); 

            pushFollow(FOLLOW_sci_name_in_interface_detail_def533);
            sci_name22=sci_name();

            state._fsp--;


            match(input,18,FOLLOW_18_in_interface_detail_def535); 

            int alt13=2;
            int LA13_0 = input.LA(1);

            // resynchronization_support (36) is optional, and unlike the other fields its value is
            // copied into the model inside this branch, as soon as it is parsed.
            if ( (LA13_0==36) ) {
                alt13=1;
            }
            switch (alt13) {
                case 1 :
                    {
                    match(input,36,FOLLOW_36_in_interface_detail_def542); 

                    match(input,22,FOLLOW_22_in_interface_detail_def544); 

                    pushFollow(FOLLOW_resynchronization_support_in_interface_detail_def546);
                    resynchronization_support19=resynchronization_support();

                    state._fsp--;


                    match(input,18,FOLLOW_18_in_interface_detail_def548); 

                             npfInterface.setResynchronizationSupport((resynchronization_support19!=null?resynchronization_support19.result:null));
                        

                    }
                    break;

            }


            match(input,25,FOLLOW_25_in_interface_detail_def569); 

                npfInterface.setName((interface_of_name20!=null?interface_of_name20.result:null));
                npfInterface.setType((interface_type21!=null?interface_type21.result:null));
                npfInterface.setDevice((sci_name22!=null?sci_name22.result:null));

                // existIntf gets the interface name, setFirstHardwareType gets the type and
                // addDevice gets the device. Because of old_group_def's order, these calls come
                // after the network block's addIntf calls and before the hardware block's
                // existDevice calls.
                groupError.add(intfValidator.existIntf((interface_of_name20!=null?interface_of_name20.result:null),(interface_of_name20!=null?interface_of_name20.node:null)));
                groupError.add(hardwareValidator.setFirstHardwareType((interface_type21!=null?interface_type21.result:null), (interface_type21!=null?interface_type21.node:null)));
                groupError.add(hardwareValidator.addDevice((sci_name22!=null?sci_name22.result:null), (sci_name22!=null?sci_name22.node:null)));
                // Token info is the node of the interface type value.
                if (npfInterface instanceof TokenInfoAware)
                        ((TokenInfoAware) npfInterface).setTokenInfo((interface_type21!=null?interface_type21.node:null));
                result = npfInterface;
            

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return result;
    }
    // $ANTLR end "interface_detail_def"



    // $ANTLR start "lin_hardware_def1"
    public final NPFHardware lin_hardware_def1() throws RecognitionException {
        // Null if no alternative fits the next node; otherwise set after the chosen sub-rule
        // returns.
        NPFHardware result = null;


        List<NPFHardwareDetail> sci_def123 =null;

        List<NPFHardwareDetail> slic_def24 =null;

        List<NPFHardwareDetail> gpio_def25 =null;



                NPFHardware npfHardware = new NPFHardware();
            
        try {
            // Picks one of three alternatives from the next node. Any node other than 37, 42 or 43
            // reaches the default branch, whose NoViableAltException is caught by this method's
            // own catch, leaving result null.
            int alt14=3;
            switch ( input.LA(1) ) {
            case 37:
                {
                alt14=1;
                }
                break;
            case 42:
                {
                alt14=2;
                }
                break;
            case 43:
                {
                alt14=3;
                }
                break;
            default:
                NoViableAltException nvae =
                    new NoViableAltException("", 14, 0, input);

                throw nvae;

            }

            switch (alt14) {
                case 1 :
                    {
                    pushFollow(FOLLOW_sci_def1_in_lin_hardware_def1598);
                    sci_def123=sci_def1();

                    state._fsp--;


                    // Only the list for the matched kind is stored; the slic and gpio setters are
                    // not called in this branch. sci_def123 is null if sci_def1 recovered from an
                    // error.
                    npfHardware.setScis(sci_def123);

                    }
                    break;
                case 2 :
                    {
                    pushFollow(FOLLOW_slic_def_in_lin_hardware_def1610);
                    slic_def24=slic_def();

                    state._fsp--;


                    npfHardware.setSlics(slic_def24);

                    }
                    break;
                case 3 :
                    {
                    pushFollow(FOLLOW_gpio_def_in_lin_hardware_def1622);
                    gpio_def25=gpio_def();

                    state._fsp--;


                    npfHardware.setGpios(gpio_def25);

                    }
                    break;

            }
            // Reached whenever the chosen sub-rule returns, which it does even after its own
            // errors, since it catches them itself. So an NPFHardware is returned here even when
            // the list it holds is null.
            result = npfHardware;
        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return result;
    }
    // $ANTLR end "lin_hardware_def1"



    // $ANTLR start "sci_def1"
    public final List<NPFHardwareDetail> sci_def1() throws RecognitionException {
        // Null unless the closing brace of the sci block matched.
        List<NPFHardwareDetail> result = null;


        CommonTree m_hardware_type=null;
        NPFHardwareDetail sci_detail_def126 =null;



                List<NPFHardwareDetail> npfHardwareDetails = new ArrayList<NPFHardwareDetail>();
            
        try {
            {
            // The 'sci' keyword node is kept because validateHardwareType is later given both its
            // text and the node.
            m_hardware_type=(CommonTree)match(input,37,FOLLOW_37_in_sci_def1658); 

            match(input,20,FOLLOW_20_in_sci_def1660); 

            // Each entry opens with an ID and is added in source order. A null entry, returned by
            // sci_detail_def1 after a recovered error, is added too.
            loop15:
            do {
                int alt15=2;
                int LA15_0 = input.LA(1);

                if ( (LA15_0==6) ) {
                    alt15=1;
                }


                switch (alt15) {
            	case 1 :
            	    {
            	    pushFollow(FOLLOW_sci_detail_def1_in_sci_def1668);
            	    sci_detail_def126=sci_detail_def1();

            	    state._fsp--;


            	              npfHardwareDetails.add(sci_detail_def126);
            	            

            	    }
            	    break;

            	default :
            	    break loop15;
                }
            } while (true);


            match(input,25,FOLLOW_25_in_sci_def1679); 

            // The type check runs once per block, after all entries have been read, using the text
            // of the 'sci' keyword matched at the start.
            groupError.add(hardwareValidator.validateHardwareType((m_hardware_type!=null?m_hardware_type.getText():null), m_hardware_type));
                result = npfHardwareDetails;
            

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return result;
    }
    // $ANTLR end "sci_def1"



    // $ANTLR start "sci_detail_def1"
    public final NPFHardwareDetail sci_detail_def1() throws RecognitionException {
        // Null unless all five fields and the closing brace matched.
        NPFHardwareDetail result = null;


        sci_name_return sci_name27 =null;

        sci_chanel_number_return sci_chanel_number28 =null;

        pin_assign_status_return pin_assign_status29 =null;

        rx_pin_name_return rx_pin_name30 =null;

        tx_pin_name_return tx_pin_name31 =null;



                NPFHardwareDetail npfHardwareDetail = new NPFHardwareDetail();
            
        try {
            {
            // Mandatory sequence: name '{' 'sci_channel' '=' number ';' 'pin_assign' '=' status
            // ';' 'rx_pin' '=' pin ';' 'tx_pin' '=' pin ';' '}'. A missing or reordered field
            // raises an error, and this entry is returned as null.
            pushFollow(FOLLOW_sci_name_in_sci_detail_def1703);
            sci_name27=sci_name();

            state._fsp--;


            match(input,20,FOLLOW_20_in_sci_detail_def1706); 

            match(input,38,FOLLOW_38_in_sci_detail_def1713); 

            match(input,22,FOLLOW_22_in_sci_detail_def1715); 

            pushFollow(FOLLOW_sci_chanel_number_in_sci_detail_def1717);
            sci_chanel_number28=sci_chanel_number();

            state._fsp--;


            match(input,18,FOLLOW_18_in_sci_detail_def1719); 

            match(input,39,FOLLOW_39_in_sci_detail_def1725); 

            match(input,22,FOLLOW_22_in_sci_detail_def1727); 

            pushFollow(FOLLOW_pin_assign_status_in_sci_detail_def1730);
            pin_assign_status29=pin_assign_status();

            state._fsp--;


            match(input,18,FOLLOW_18_in_sci_detail_def1731); 

            match(input,40,FOLLOW_40_in_sci_detail_def1740); 

            match(input,22,FOLLOW_22_in_sci_detail_def1745); 

            pushFollow(FOLLOW_rx_pin_name_in_sci_detail_def1749);
            rx_pin_name30=rx_pin_name();

            state._fsp--;


            match(input,18,FOLLOW_18_in_sci_detail_def1750); 

            match(input,41,FOLLOW_41_in_sci_detail_def1757); 

            match(input,22,FOLLOW_22_in_sci_detail_def1760); 

            pushFollow(FOLLOW_tx_pin_name_in_sci_detail_def1766);
            tx_pin_name31=tx_pin_name();

            state._fsp--;


            match(input,18,FOLLOW_18_in_sci_detail_def1767); 

            match(input,25,FOLLOW_25_in_sci_detail_def1772); 

                // The type is fixed to SCI because this rule is reached only from the 'sci' block.
                npfHardwareDetail.setType(Utils.HardwareType.SCI);
                npfHardwareDetail.setName((sci_name27!=null?sci_name27.result:null));
                npfHardwareDetail.setSciChannel((sci_chanel_number28!=null?sci_chanel_number28.result:null));
                npfHardwareDetail.setPinAssign((pin_assign_status29!=null?pin_assign_status29.result:null));
                npfHardwareDetail.setRxPin((rx_pin_name30!=null?rx_pin_name30.result:null));
                npfHardwareDetail.setTxPin((tx_pin_name31!=null?tx_pin_name31.result:null));

                // Four checks run per entry: existDevice on the name, addChannel with the channel
                // and the name, then validateSciNumber and checkNegativeSciValue on the channel
                // value. For an entry named SCI1, "SCI1" is passed both to existDevice and as
                // addChannel's second argument.
                groupError.add(hardwareValidator.existDevice((sci_name27!=null?sci_name27.result:null), (sci_name27!=null?sci_name27.node:null)));
                groupError.add(hardwareValidator.addChannel((sci_chanel_number28!=null?sci_chanel_number28.result:null), (sci_name27!=null?sci_name27.result:null),(sci_chanel_number28!=null?sci_chanel_number28.node:null)));
                groupError.add(hardwareValidator.validateSciNumber((sci_chanel_number28!=null?sci_chanel_number28.result:null), (sci_chanel_number28!=null?sci_chanel_number28.node:null)));
                groupError.add(hardwareValidator.checkNegativeSciValue((sci_chanel_number28!=null?sci_chanel_number28.result:null), (sci_chanel_number28!=null?sci_chanel_number28.node:null)));
                result = npfHardwareDetail;
            

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return result;
    }
    // $ANTLR end "sci_detail_def1"



    // $ANTLR start "slic_def"
    public final List<NPFHardwareDetail> slic_def() throws RecognitionException {
        // Null unless the closing brace of the slic block matched.
        List<NPFHardwareDetail> result = null;


        CommonTree m_hardware_type=null;
        NPFHardwareDetail slic_detail_def32 =null;



                List<NPFHardwareDetail> npfHardwareDetails = new ArrayList<NPFHardwareDetail>();
            
        try {
            {
            // Same shape as sci_def1, but opened by 'slic' (42), with entries read by
            // slic_detail_def.
            m_hardware_type=(CommonTree)match(input,42,FOLLOW_42_in_slic_def802); 

            match(input,20,FOLLOW_20_in_slic_def804); 

            loop16:
            do {
                int alt16=2;
                int LA16_0 = input.LA(1);

                if ( (LA16_0==6) ) {
                    alt16=1;
                }


                switch (alt16) {
            	case 1 :
            	    {
            	    pushFollow(FOLLOW_slic_detail_def_in_slic_def812);
            	    slic_detail_def32=slic_detail_def();

            	    state._fsp--;


            	              // Entries are kept in source order, including null ones from entries
            	              // that recovered from an error.
            	              npfHardwareDetails.add(slic_detail_def32);
            	            

            	    }
            	    break;

            	default :
            	    break loop16;
                }
            } while (true);


            match(input,25,FOLLOW_25_in_slic_def825); 

            // Type check with the 'slic' keyword text, once per block, after all entries.
            groupError.add(hardwareValidator.validateHardwareType((m_hardware_type!=null?m_hardware_type.getText():null), m_hardware_type));
                result = npfHardwareDetails;
            

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return result;
    }
    // $ANTLR end "slic_def"



    // $ANTLR start "slic_detail_def"
    public final NPFHardwareDetail slic_detail_def() throws RecognitionException {
        // Null unless every field and the closing brace matched.
        NPFHardwareDetail result = null;


        slic_name_return slic_name33 =null;

        pin_assign_status_return pin_assign_status34 =null;

        rx_pin_name_return rx_pin_name35 =null;

        tx_pin_name_return tx_pin_name36 =null;



                NPFHardwareDetail npfHardwareDetail = new NPFHardwareDetail();
            
        try {
            {
            // Same fields as an sci entry except sci_channel: name '{' 'pin_assign' '=' status ';'
            // 'rx_pin' '=' pin ';' 'tx_pin' '=' pin ';' '}'.
            pushFollow(FOLLOW_slic_name_in_slic_detail_def849);
            slic_name33=slic_name();

            state._fsp--;


            match(input,20,FOLLOW_20_in_slic_detail_def851); 

            match(input,39,FOLLOW_39_in_slic_detail_def858); 

            match(input,22,FOLLOW_22_in_slic_detail_def861); 

            pushFollow(FOLLOW_pin_assign_status_in_slic_detail_def864);
            pin_assign_status34=pin_assign_status();

            state._fsp--;


            match(input,18,FOLLOW_18_in_slic_detail_def866); 

            match(input,40,FOLLOW_40_in_slic_detail_def873); 

            match(input,22,FOLLOW_22_in_slic_detail_def877); 

            pushFollow(FOLLOW_rx_pin_name_in_slic_detail_def880);
            rx_pin_name35=rx_pin_name();

            state._fsp--;


            match(input,18,FOLLOW_18_in_slic_detail_def882); 

            match(input,41,FOLLOW_41_in_slic_detail_def892); 

            match(input,22,FOLLOW_22_in_slic_detail_def896); 

            pushFollow(FOLLOW_tx_pin_name_in_slic_detail_def899);
            tx_pin_name36=tx_pin_name();

            state._fsp--;


            match(input,18,FOLLOW_18_in_slic_detail_def901); 

            match(input,25,FOLLOW_25_in_slic_detail_def906); 

                // The type is SLIC, and no channel is stored, since this entry form has none.
                npfHardwareDetail.setType(Utils.HardwareType.SLIC);
                npfHardwareDetail.setName((slic_name33!=null?slic_name33.result:null));
                npfHardwareDetail.setPinAssign((pin_assign_status34!=null?pin_assign_status34.result:null));
                npfHardwareDetail.setRxPin((rx_pin_name35!=null?rx_pin_name35.result:null));
                npfHardwareDetail.setTxPin((tx_pin_name36!=null?tx_pin_name36.result:null));

        // Only the device name is checked for SLIC entries; pin_assign and the pin values are
        // stored as text and passed to no validator.
        groupError.add(hardwareValidator.existDevice((slic_name33!=null?slic_name33.result:null), (slic_name33!=null?slic_name33.node:null)));

                result = npfHardwareDetail;
            

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return result;
    }
    // $ANTLR end "slic_detail_def"



    // $ANTLR start "gpio_def"
    public final List<NPFHardwareDetail> gpio_def() throws RecognitionException {
        // Null unless the closing brace of the gpio block matched.
        List<NPFHardwareDetail> result = null;


        CommonTree m_hardware_type=null;
        NPFHardwareDetail gpio_detail_def37 =null;



                List<NPFHardwareDetail> npfHardwareDetails = new ArrayList<NPFHardwareDetail>();
            
        try {
            {
            // Mirrors slic_def, but is opened by 'gpio' (43), with entries read by
            // gpio_detail_def.
            m_hardware_type=(CommonTree)match(input,43,FOLLOW_43_in_gpio_def935); 

            match(input,20,FOLLOW_20_in_gpio_def937); 

            loop17:
            do {
                int alt17=2;
                int LA17_0 = input.LA(1);

                if ( (LA17_0==6) ) {
                    alt17=1;
                }


                switch (alt17) {
            	case 1 :
            	    {
            	    pushFollow(FOLLOW_gpio_detail_def_in_gpio_def945);
            	    gpio_detail_def37=gpio_detail_def();

            	    state._fsp--;


            	              npfHardwareDetails.add(gpio_detail_def37);
            	            

            	    }
            	    break;

            	default :
            	    break loop17;
                }
            } while (true);


            match(input,25,FOLLOW_25_in_gpio_def957); 

            // Type check with the 'gpio' keyword text, once per block, after all entries.
            groupError.add(hardwareValidator.validateHardwareType((m_hardware_type!=null?m_hardware_type.getText():null), m_hardware_type));
                result =  npfHardwareDetails;
            

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return result;
    }
    // $ANTLR end "gpio_def"



    // $ANTLR start "gpio_detail_def"
    public final NPFHardwareDetail gpio_detail_def() throws RecognitionException {
        // Null unless every field and the closing brace matched.
        NPFHardwareDetail result = null;


        gpio_name_return gpio_name38 =null;

        pin_assign_status_return pin_assign_status39 =null;

        rx_pin_name_return rx_pin_name40 =null;

        tx_pin_name_return tx_pin_name41 =null;



                NPFHardwareDetail npfHardwareDetail = new NPFHardwareDetail();
            
        try {
            {
            // Same entry layout as slic_detail_def: name, then pin_assign, rx_pin and tx_pin, each
            // as '=' value ';'.
            pushFollow(FOLLOW_gpio_name_in_gpio_detail_def981);
            gpio_name38=gpio_name();

            state._fsp--;


            match(input,20,FOLLOW_20_in_gpio_detail_def983); 

            match(input,39,FOLLOW_39_in_gpio_detail_def990); 

            match(input,22,FOLLOW_22_in_gpio_detail_def993); 

            pushFollow(FOLLOW_pin_assign_status_in_gpio_detail_def995);
            pin_assign_status39=pin_assign_status();

            state._fsp--;


            match(input,18,FOLLOW_18_in_gpio_detail_def997); 

            match(input,40,FOLLOW_40_in_gpio_detail_def1004); 

            match(input,22,FOLLOW_22_in_gpio_detail_def1008); 

            pushFollow(FOLLOW_rx_pin_name_in_gpio_detail_def1011);
            rx_pin_name40=rx_pin_name();

            state._fsp--;


            match(input,18,FOLLOW_18_in_gpio_detail_def1013); 

            match(input,41,FOLLOW_41_in_gpio_detail_def1023); 

            match(input,22,FOLLOW_22_in_gpio_detail_def1027); 

            pushFollow(FOLLOW_tx_pin_name_in_gpio_detail_def1030);
            tx_pin_name41=tx_pin_name();

            state._fsp--;


            match(input,18,FOLLOW_18_in_gpio_detail_def1032); 

            match(input,25,FOLLOW_25_in_gpio_detail_def1037); 

                // The type is GPIO; no channel field is stored.
                npfHardwareDetail.setType(Utils.HardwareType.GPIO);
                npfHardwareDetail.setName((gpio_name38!=null?gpio_name38.result:null));
                npfHardwareDetail.setPinAssign((pin_assign_status39!=null?pin_assign_status39.result:null));
                npfHardwareDetail.setRxPin((rx_pin_name40!=null?rx_pin_name40.result:null));
                npfHardwareDetail.setTxPin((tx_pin_name41!=null?tx_pin_name41.result:null));

                    // existDevice on the name is the only check for a GPIO entry.
                    groupError.add(hardwareValidator.existDevice((gpio_name38!=null?gpio_name38.result:null),(gpio_name38!=null?gpio_name38.node:null)));
                result = npfHardwareDetail;
            

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return result;
    }
    // $ANTLR end "gpio_detail_def"



    // $ANTLR start "timer_def"
    public final NPFTimer timer_def() throws RecognitionException {
        // Null unless the closing brace of the timer block matched.
        NPFTimer result = null;


        period_value_return period_value42 =null;



                NPFTimer npfTimer = new NPFTimer();
            
        try {
            {
            // Layout: 'timer' '{' 'period' '=' value 'us' ';' '}'. The 'us' unit token is
            // mandatory, and the block holds exactly one period entry.
            match(input,44,FOLLOW_44_in_timer_def1064); 

            match(input,20,FOLLOW_20_in_timer_def1066); 

            match(input,45,FOLLOW_45_in_timer_def1073); 

            match(input,22,FOLLOW_22_in_timer_def1075); 

            pushFollow(FOLLOW_period_value_in_timer_def1078);
            period_value42=period_value();

            state._fsp--;


            match(input,46,FOLLOW_46_in_timer_def1080); 

            match(input,18,FOLLOW_18_in_timer_def1081); 

            match(input,25,FOLLOW_25_in_timer_def1086); 

                npfTimer.setPeriod((period_value42!=null?period_value42.result:null));

            // NegativePeriod receives the converted value and its node. If period_value recovered
            // from an error, both arguments are null and the call still happens.
            groupError.add(intfValidator.NegativePeriod((period_value42!=null?period_value42.result:null),(period_value42!=null?period_value42.node:null)));
                result = npfTimer;
            

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return result;
    }
    // $ANTLR end "timer_def"



    // $ANTLR start "network_def2"
    public final NPFNetwork network_def2() throws RecognitionException {
        // Null unless the closing brace of the network block matched.
        NPFNetwork result = null;


        NPFNetworkRCR network_node_def243 =null;

        idle_timeout_value_return idle_timeout_value44 =null;

        diagnostic_class_return diagnostic_class45 =null;

        resynchronization_support_return resynchronization_support46 =null;



            // Node entries are added here as the loop parses them. Their validator results stay in
            // groupError even if the block later fails.
            NPFNetwork npfNetwork = new NPFNetwork();

        try {
            {
            // Opens like network_def1: idle timeout with its 's' unit, then an optional diagnostic
            // class. An optional resynchronization_support entry may follow before the nodes.
            match(input,26,FOLLOW_26_in_network_def21109); 

            match(input,20,FOLLOW_20_in_network_def21111); 

            match(input,27,FOLLOW_27_in_network_def21117); 

            match(input,22,FOLLOW_22_in_network_def21119); 

            pushFollow(FOLLOW_idle_timeout_value_in_network_def21123);
            idle_timeout_value44=idle_timeout_value();

            state._fsp--;


            match(input,28,FOLLOW_28_in_network_def21125); 

            match(input,18,FOLLOW_18_in_network_def21126); 

            int alt18=2;
            int LA18_0 = input.LA(1);

            if ( (LA18_0==29) ) {
                alt18=1;
            }
            switch (alt18) {
                case 1 :
                    {
                    match(input,29,FOLLOW_29_in_network_def21134); 

                    match(input,22,FOLLOW_22_in_network_def21136); 

                    pushFollow(FOLLOW_diagnostic_class_in_network_def21138);
                    diagnostic_class45=diagnostic_class();

                    state._fsp--;


                    match(input,18,FOLLOW_18_in_network_def21140); 

                    }
                    break;

            }


            int alt19=2;
            int LA19_0 = input.LA(1);

            // 'resynchronization_support' (36) is allowed here only between the diagnostic class
            // and the first node. In the old layout the same entry belongs to each interface
            // instead.
            if ( (LA19_0==36) ) {
                alt19=1;
            }
            switch (alt19) {
                case 1 :
                    {
                    match(input,36,FOLLOW_36_in_network_def21149); 

                    match(input,22,FOLLOW_22_in_network_def21151); 

                    pushFollow(FOLLOW_resynchronization_support_in_network_def21153);
                    resynchronization_support46=resynchronization_support();

                    state._fsp--;


                    match(input,18,FOLLOW_18_in_network_def21155); 

                    }
                    break;

            }


            loop20:
            do {
                // Zero or more nodes, each opening with an ID; the first node that is not an ID
                // must be the closing brace.
                int alt20=2;
                int LA20_0 = input.LA(1);

                if ( (LA20_0==6) ) {
                    alt20=1;
                }


                switch (alt20) {
            	case 1 :
            	    {
            	    pushFollow(FOLLOW_network_node_def2_in_network_def21164);
            	    network_node_def243=network_node_def2();

            	    state._fsp--;


            	                npfNetwork.addNetworkRcr(network_node_def243);
            	              

            	    }
            	    break;

            	default :
            	    break loop20;
                }
            } while (true);


            match(input,25,FOLLOW_25_in_network_def21174); 

            
                    // Marks the new layout. network_def1 and this line are the only places the
                    // flag is set, so a new-layout file without a network block never sets it.
                    npfScript.setOldModel(false);
                    npfNetwork.setIdleTimeout((idle_timeout_value44!=null?idle_timeout_value44.result:null));
                    npfNetwork.setDiagnosticClass((diagnostic_class45!=null?diagnostic_class45.result:null));
                    // Resynchronization support is stored on the network, null when omitted, and
                    // is passed to no validator. The diagnostic and idle timeout checks match
                    // those in network_def1.
                    npfNetwork.setResync_support((resynchronization_support46!=null?resynchronization_support46.result:null));
                    groupError.add(intfValidator.CheckValidaterDiag((diagnostic_class45!=null?diagnostic_class45.result:null), (diagnostic_class45!=null?diagnostic_class45.node:null)));
                    groupError.add(intfValidator.NegativeDiagnoticClass((diagnostic_class45!=null?diagnostic_class45.result:null), (diagnostic_class45!=null?diagnostic_class45.node:null)));
                    groupError.add(intfValidator.NegativeIdle_Timeout((idle_timeout_value44!=null?idle_timeout_value44.result:null), (idle_timeout_value44!=null?idle_timeout_value44.node:null)));
                    // Token info comes from the diagnostic_class node, so it is null when that
                    // entry was omitted.
                    if (npfNetwork instanceof TokenInfoAware)
                        ((TokenInfoAware) npfNetwork).setTokenInfo((diagnostic_class45!=null?diagnostic_class45.node:null));
                    result = npfNetwork;
                 

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return result;
    }
    // $ANTLR end "network_def2"



    // $ANTLR start "network_node_def2"
    public final NPFNetworkRCR network_node_def2() throws RecognitionException {
        // Null unless all four fields and the closing brace matched.
        NPFNetworkRCR result = null;


        network_name_return network_name47 =null;

        node_name_return node_name48 =null;

        ldf_full_path_return ldf_full_path49 =null;

        hardware_name_return hardware_name50 =null;



                NPFNetworkRCR npfNetworkRCR = new NPFNetworkRCR();
            
        try {
            {
            // New-format node layout: the third entry is 'device' '=' hardware name instead of
            // 'interface_name' '=' ID. The first two entries are the same as in network_node_def1.
            pushFollow(FOLLOW_network_name_in_network_node_def21199);
            network_name47=network_name();

            state._fsp--;


            match(input,20,FOLLOW_20_in_network_node_def21201); 

            match(input,30,FOLLOW_30_in_network_node_def21208); 

            match(input,22,FOLLOW_22_in_network_node_def21211); 

            pushFollow(FOLLOW_node_name_in_network_node_def21213);
            node_name48=node_name();

            state._fsp--;


            match(input,18,FOLLOW_18_in_network_node_def21215); 

            match(input,31,FOLLOW_31_in_network_node_def21222); 

            match(input,22,FOLLOW_22_in_network_node_def21225); 

            pushFollow(FOLLOW_ldf_full_path_in_network_node_def21227);
            ldf_full_path49=ldf_full_path();

            state._fsp--;


            match(input,18,FOLLOW_18_in_network_node_def21229); 

            match(input,35,FOLLOW_35_in_network_node_def21238); 

            match(input,22,FOLLOW_22_in_network_node_def21240); 

            pushFollow(FOLLOW_hardware_name_in_network_node_def21242);
            hardware_name50=hardware_name();

            state._fsp--;


            match(input,18,FOLLOW_18_in_network_node_def21244); 

            match(input,25,FOLLOW_25_in_network_node_def21248); 

                npfNetworkRCR.setNetworkName((network_name47!=null?network_name47.result:null));
                npfNetworkRCR.setNodeName((node_name48!=null?node_name48.result:null));
                npfNetworkRCR.setFileName((ldf_full_path49!=null?ldf_full_path49.result:null));
                npfNetworkRCR.setHardwareName((hardware_name50!=null?hardware_name50.result:null));

                // These two calls are identical to those in network_node_def1; the interface check
                // is replaced by the hardware-kind handling below.
                groupError.add(intfValidator.addNetwork((network_name47!=null?network_name47.result:null), (network_name47!=null?network_name47.node:null)));
                groupError.add(intfValidator.addNodeInfo((node_name48!=null?node_name48.result:null), (ldf_full_path49!=null?ldf_full_path49.result:null)));
                // The hardware kind is chosen by exact text: "gpio" or "slic" sets that type and
                // calls addHardware. Any other value, including null after a recovered error, is
                // treated as SCI and goes to existHardware. For example, "device = SCI0 ;" takes
                // the SCI branch, after the sci block already passed SCI0 to addHardware.
                if("gpio".equals((hardware_name50!=null?hardware_name50.result:null))) {
                    npfNetworkRCR.setType(Utils.HardwareType.GPIO);
                    groupError.add(intfValidator.addHardware((hardware_name50!=null?hardware_name50.result:null), (hardware_name50!=null?hardware_name50.node:null)));
                }else if ("slic".equals((hardware_name50!=null?hardware_name50.result:null))) {
                    npfNetworkRCR.setType(Utils.HardwareType.SLIC);
                    groupError.add(intfValidator.addHardware((hardware_name50!=null?hardware_name50.result:null), (hardware_name50!=null?hardware_name50.node:null)));
                } else {//sci
                    npfNetworkRCR.setType(Utils.HardwareType.SCI);
                    groupError.add(intfValidator.existHardware((hardware_name50!=null?hardware_name50.result:null), (hardware_name50!=null?hardware_name50.node:null)));
                }
                // Token info is the file path node, as in network_node_def1.
                if (npfNetworkRCR instanceof TokenInfoAware)
                        ((TokenInfoAware) npfNetworkRCR).setTokenInfo((ldf_full_path49!=null?ldf_full_path49.node:null));
                result = npfNetworkRCR;
            

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return result;
    }
    // $ANTLR end "network_node_def2"



    // $ANTLR start "lin_hardware_def2"
    public final NPFHardware lin_hardware_def2() throws RecognitionException {
        // Null only if the sci_def2 call itself throws; otherwise set after the list is stored.
        NPFHardware result = null;


        List<NPFHardwareDetail> sci_def251 =null;



            NPFHardware npfHardware = new NPFHardware();

        try {
            {
            // The new layout has a single hardware form, so this always calls sci_def2 and stores
            // its list, which is null if sci_def2 recovered from an error.
            pushFollow(FOLLOW_sci_def2_in_lin_hardware_def21277);
            sci_def251=sci_def2();

            state._fsp--;


            npfHardware.setScis(sci_def251);

            result = npfHardware;
            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return result;
    }
    // $ANTLR end "lin_hardware_def2"



    // $ANTLR start "sci_def2"
    public final List<NPFHardwareDetail> sci_def2() throws RecognitionException {
        // Null unless the closing brace of the sci block matched.
        List<NPFHardwareDetail> result = null;


        CommonTree m_hardware_type=null;
        NPFHardwareDetail sci_detail_def252 =null;



                List<NPFHardwareDetail> npfHardwareDetails = new ArrayList<NPFHardwareDetail>();
            
        try {
            {
            // 'sci' (37) must open the block; new_group_def enters here only after seeing it.
            m_hardware_type=(CommonTree)match(input,37,FOLLOW_37_in_sci_def21311); 

            match(input,20,FOLLOW_20_in_sci_def21313); 

            // Entries use the sci_detail_def2 form, each opening with an ID, and are kept in
            // source order.
            loop21:
            do {
                int alt21=2;
                int LA21_0 = input.LA(1);

                if ( (LA21_0==6) ) {
                    alt21=1;
                }


                switch (alt21) {
            	case 1 :
            	    {
            	    pushFollow(FOLLOW_sci_detail_def2_in_sci_def21321);
            	    sci_detail_def252=sci_detail_def2();

            	    state._fsp--;


            	              npfHardwareDetails.add(sci_detail_def252);
            	            

            	    }
            	    break;

            	default :
            	    break loop21;
                }
            } while (true);


            match(input,25,FOLLOW_25_in_sci_def21331); 

            
              // The list is returned as built; for this block form no type check runs after the
              // entries.
              result = npfHardwareDetails;
            

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return result;
    }
    // $ANTLR end "sci_def2"



    // $ANTLR start "sci_detail_def2"
    public final NPFHardwareDetail sci_detail_def2() throws RecognitionException {
        // Null unless the channel entry and the closing brace matched.
        NPFHardwareDetail result = null;


        sci_name_return sci_name53 =null;

        sci_chanel_number_return sci_chanel_number54 =null;

        timer_channel_number_return timer_channel_number55 =null;



                NPFHardwareDetail npfHardwareDetail = new NPFHardwareDetail();
            
        try {
            {
            // Layout: name '{' 'sci_channel' '=' number ';', then the optional 'timer_channel' '='
            // number ';', then '}'. There are no pin entries in this form.
            pushFollow(FOLLOW_sci_name_in_sci_detail_def21355);
            sci_name53=sci_name();

            state._fsp--;


            match(input,20,FOLLOW_20_in_sci_detail_def21358); 

            match(input,38,FOLLOW_38_in_sci_detail_def21365); 

            match(input,22,FOLLOW_22_in_sci_detail_def21367); 

            pushFollow(FOLLOW_sci_chanel_number_in_sci_detail_def21369);
            sci_chanel_number54=sci_chanel_number();

            state._fsp--;


            match(input,18,FOLLOW_18_in_sci_detail_def21371); 

            int alt22=2;
            int LA22_0 = input.LA(1);

            // timer_channel (47) is optional. Without it the scope stays null, setTimerChannel
            // gets null, and addTimerChannel is still called with two nulls.
            if ( (LA22_0==47) ) {
                alt22=1;
            }
            switch (alt22) {
                case 1 :
                    {
                    match(input,47,FOLLOW_47_in_sci_detail_def21378); 

                    match(input,22,FOLLOW_22_in_sci_detail_def21380); 

                    pushFollow(FOLLOW_timer_channel_number_in_sci_detail_def21383);
                    timer_channel_number55=timer_channel_number();

                    state._fsp--;


                    match(input,18,FOLLOW_18_in_sci_detail_def21384); 

                    }
                    break;

            }


            match(input,25,FOLLOW_25_in_sci_detail_def21390); 

            
                    // No hardware type is set on this entry, unlike in sci_detail_def1; only name
                    // and channels are copied.
                    npfHardwareDetail.setName((sci_name53!=null?sci_name53.result:null));
                    npfHardwareDetail.setSciChannel((sci_chanel_number54!=null?sci_chanel_number54.result:null));
                    npfHardwareDetail.setTimerChannel((timer_channel_number55!=null?timer_channel_number55.result:null));
                
                  // The name goes to intfValidator.addHardware, and network_node_def2 later calls
                  // existHardware on the same validator, since the hardware block is parsed first.
                  // The three channel checks match those in sci_detail_def1.
                  groupError.add(intfValidator.addHardware((sci_name53!=null?sci_name53.result:null), (sci_name53!=null?sci_name53.node:null)));
                  groupError.add(hardwareValidator.addChannel((sci_chanel_number54!=null?sci_chanel_number54.result:null), (sci_name53!=null?sci_name53.result:null),(sci_chanel_number54!=null?sci_chanel_number54.node:null)));
                  groupError.add(hardwareValidator.validateSciNumber((sci_chanel_number54!=null?sci_chanel_number54.result:null), (sci_chanel_number54!=null?sci_chanel_number54.node:null)));
                  groupError.add(hardwareValidator.checkNegativeSciValue((sci_chanel_number54!=null?sci_chanel_number54.result:null), (sci_chanel_number54!=null?sci_chanel_number54.node:null)));
                  groupError.add(hardwareValidator.addTimerChannel((timer_channel_number55!=null?timer_channel_number55.result:null), (timer_channel_number55!=null?timer_channel_number55.node:null)));
                result = npfHardwareDetail;
            

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return result;
    }
    // $ANTLR end "sci_detail_def2"


    public static class xgate_support_status_return extends TreeRuleReturnScope {
        /**
         * Text of the matched status token exactly as written, for example "YES" or "no". It stays
         * null if the node was not one of the four accepted tokens.
         */
        public String result;
        /**
         * Node of the status token, or null when the match failed.
         */
        public CommonTree node;
    };


    // $ANTLR start "xgate_support_status"
    public final NPFPluginTree.xgate_support_status_return xgate_support_status() throws RecognitionException {
        NPFPluginTree.xgate_support_status_return retval = new NPFPluginTree.xgate_support_status_return();
        // start records the first node this rule saw, as every TreeRuleReturnScope does, even if
        // the match then fails.
        retval.start = input.LT(1);


        CommonTree m_xgate=null;

        try {
            {
            // The node is captured before the test because consume moves past it, and the text
            // stored afterwards must come from this node.
            m_xgate=(CommonTree)input.LT(1);

            // Token types 48 to 51 are 'no', 'yes', 'YES' and 'NO', so exactly these four
            // spellings are accepted, and "Yes" is not.
            if ( (input.LA(1) >= 48 && input.LA(1) <= 51) ) {
                input.consume();
                // Clearing errorRecovery after a good match lets the runtime report the next error
                // again, instead of staying silent while in recovery.
                state.errorRecovery=false;
            }
            else {
                // On any other node this throws before the assignments below, so the returned
                // scope has null result and node after the catch recovers.
                MismatchedSetException mse = new MismatchedSetException(null,input);
                throw mse;
            }


              retval.result = (m_xgate!=null?m_xgate.getText():null);
              retval.node = m_xgate;
            

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return retval;
    }
    // $ANTLR end "xgate_support_status"


    public static class bus_clock_value_return extends TreeRuleReturnScope {
        /**
         * Integer rather than int, so that null can stand for a value that failed to parse.
         */
        public Integer result;
        /**
         * Node of the number, for validators that tie results to it.
         */
        public CommonTree node;
    };


    // $ANTLR start "bus_clock_value"
    public final NPFPluginTree.bus_clock_value_return bus_clock_value() throws RecognitionException {
        NPFPluginTree.bus_clock_value_return retval = new NPFPluginTree.bus_clock_value_return();
        retval.start = input.LT(1);


        CommonTree INT56=null;
        CommonTree HEX57=null;

        try {
            int alt23=2;
            int LA23_0 = input.LA(1);

            // INT goes through Utils.toInt and HEX through Utils.hexToInt. Anything else throws
            // NoViableAltException, which this method catches, returning a scope with null fields.
            if ( (LA23_0==INT) ) {
                alt23=1;
            }
            else if ( (LA23_0==HEX) ) {
                alt23=2;
            }
            else {
                NoViableAltException nvae =
                    new NoViableAltException("", 23, 0, input);

                throw nvae;

            }
            switch (alt23) {
                case 1 :
                    {
                    INT56=(CommonTree)match(input,INT,FOLLOW_INT_in_bus_clock_value1428); 

                    retval.result = Utils.toInt(INT56);
                            retval.node = INT56;
                        

                    }
                    break;
                case 2 :
                    {
                    HEX57=(CommonTree)match(input,HEX,FOLLOW_HEX_in_bus_clock_value1434); 

                    retval.result = Utils.hexToInt(HEX57);
                            retval.node = HEX57;
                        

                    }
                    break;

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return retval;
    }
    // $ANTLR end "bus_clock_value"


    public static class period_value_return extends TreeRuleReturnScope {
        /**
         * Converted period, null if the node was neither INT nor HEX.
         */
        public Integer result;
        /**
         * Node of the period number, handed to NegativePeriod.
         */
        public CommonTree node;
    };


    // $ANTLR start "period_value"
    public final NPFPluginTree.period_value_return period_value() throws RecognitionException {
        NPFPluginTree.period_value_return retval = new NPFPluginTree.period_value_return();
        retval.start = input.LT(1);


        CommonTree INT58=null;
        CommonTree HEX59=null;

        try {
            int alt24=2;
            int LA24_0 = input.LA(1);

            // Decimal or hex period, converted by the same two helpers as bus_clock_value.
            if ( (LA24_0==INT) ) {
                alt24=1;
            }
            else if ( (LA24_0==HEX) ) {
                alt24=2;
            }
            else {
                NoViableAltException nvae =
                    new NoViableAltException("", 24, 0, input);

                throw nvae;

            }
            switch (alt24) {
                case 1 :
                    {
                    INT58=(CommonTree)match(input,INT,FOLLOW_INT_in_period_value1446); 

                    retval.result = Utils.toInt(INT58);
                            retval.node = INT58;
                        

                    }
                    break;
                case 2 :
                    {
                    HEX59=(CommonTree)match(input,HEX,FOLLOW_HEX_in_period_value1452); 

                    retval.result = Utils.hexToInt(HEX59);
                            retval.node = HEX59;
                        

                    }
                    break;

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return retval;
    }
    // $ANTLR end "period_value"


    public static class mcu_name_return extends TreeRuleReturnScope {
        /**
         * Raw ID text of the mcu name; it is not converted or trimmed here.
         */
        public String result;
        /**
         * Node of the name, handed to mcuValidator.exist.
         */
        public CommonTree node;
    };


    // $ANTLR start "mcu_name"
    public final NPFPluginTree.mcu_name_return mcu_name() throws RecognitionException {
        NPFPluginTree.mcu_name_return retval = new NPFPluginTree.mcu_name_return();
        retval.start = input.LT(1);


        CommonTree ID60=null;

        try {
            {
            // Only an ID is accepted; a quoted STRING or a number here is a mismatch that leaves
            // both fields null.
            ID60=(CommonTree)match(input,ID,FOLLOW_ID_in_mcu_name1464); 

            retval.result = (ID60!=null?ID60.getText():null);
                  retval.node = ID60;
            

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return retval;
    }
    // $ANTLR end "mcu_name"


    public static class idle_timeout_value_return extends TreeRuleReturnScope {
        /**
         * Converted idle timeout value; the 's' unit after it is matched by network_def1 or
         * network_def2, not here.
         */
        public Integer result;
        /**
         * Node of the timeout number, handed to NegativeIdle_Timeout.
         */
        public CommonTree node;
    };


    // $ANTLR start "idle_timeout_value"
    public final NPFPluginTree.idle_timeout_value_return idle_timeout_value() throws RecognitionException {
        NPFPluginTree.idle_timeout_value_return retval = new NPFPluginTree.idle_timeout_value_return();
        retval.start = input.LT(1);


        CommonTree INT61=null;
        CommonTree HEX62=null;

        try {
            int alt25=2;
            int LA25_0 = input.LA(1);

            // INT or HEX, converted the same way as bus_clock_value. Any other node leaves the
            // fields null after recovery.
            if ( (LA25_0==INT) ) {
                alt25=1;
            }
            else if ( (LA25_0==HEX) ) {
                alt25=2;
            }
            else {
                NoViableAltException nvae =
                    new NoViableAltException("", 25, 0, input);

                throw nvae;

            }
            switch (alt25) {
                case 1 :
                    {
                    INT61=(CommonTree)match(input,INT,FOLLOW_INT_in_idle_timeout_value1476); 

                    retval.result = Utils.toInt(INT61);
                            retval.node = INT61;
                        

                    }
                    break;
                case 2 :
                    {
                    HEX62=(CommonTree)match(input,HEX,FOLLOW_HEX_in_idle_timeout_value1482); 

                    retval.result = Utils.hexToInt(HEX62);
                            retval.node = HEX62;
                        

                    }
                    break;

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return retval;
    }
    // $ANTLR end "idle_timeout_value"


    public static class interface_of_name_return extends TreeRuleReturnScope {
        /**
         * ID text naming an interface.
         */
        public String result;
        /**
         * Node of that ID.
         */
        public CommonTree node;
    };


    // $ANTLR start "interface_of_name"
    public final NPFPluginTree.interface_of_name_return interface_of_name() throws RecognitionException {
        NPFPluginTree.interface_of_name_return retval = new NPFPluginTree.interface_of_name_return();
        retval.start = input.LT(1);


        CommonTree ID63=null;

        try {
            {
            // Used both for the interface_name value in network_node_def1 and for the entry name
            // in interface_detail_def, so both must be plain IDs.
            ID63=(CommonTree)match(input,ID,FOLLOW_ID_in_interface_of_name1494); 

            retval.result = (ID63!=null?ID63.getText():null);
                  retval.node = ID63;
              

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return retval;
    }
    // $ANTLR end "interface_of_name"


    public static class hardware_name_return extends TreeRuleReturnScope {
        /**
         * Text of the device value; network_node_def2 decides the hardware kind from it.
         */
        public String result;
        /**
         * Node of the device value, handed to addHardware or existHardware.
         */
        public CommonTree node;
    };


    // $ANTLR start "hardware_name"
    public final NPFPluginTree.hardware_name_return hardware_name() throws RecognitionException {
        NPFPluginTree.hardware_name_return retval = new NPFPluginTree.hardware_name_return();
        retval.start = input.LT(1);


        CommonTree m_hardware_name1=null;
        CommonTree m_hardware_name2=null;
        CommonTree ID64=null;

        try {
            // 'slic', 'gpio' or a plain identifier
            int alt26=3;
            // 'slic' (42) and 'gpio' (43) are keyword tokens, not IDs, so they need their own
            // alternatives to be allowed as a device value. Any other keyword reaches the default
            // branch and fails.
            switch ( input.LA(1) ) {
            case 42:
                {
                alt26=1;
                }
                break;
            case 43:
                {
                alt26=2;
                }
                break;
            case ID:
                {
                alt26=3;
                }
                break;
            default:
                NoViableAltException nvae =
                    new NoViableAltException("", 26, 0, input);

                throw nvae;

            }

            switch (alt26) {
                case 1 :
                    {
                    m_hardware_name1=(CommonTree)match(input,42,FOLLOW_42_in_hardware_name1548); 


                            // The result is the keyword's own text, which network_node_def2
                            // compares with "slic".
                            retval.result = (m_hardware_name1!=null?m_hardware_name1.getText():null);
                            retval.node = m_hardware_name1;
                          

                    }
                    break;
                case 2 :
                    {
                    m_hardware_name2=(CommonTree)match(input,43,FOLLOW_43_in_hardware_name1594); 


                            // The same holds for 'gpio', which network_node_def2 checks first.
                            retval.result = (m_hardware_name2!=null?m_hardware_name2.getText():null);
                            retval.node = m_hardware_name2;
                          

                    }
                    break;
                case 3 :
                    {
                    ID64=(CommonTree)match(input,ID,FOLLOW_ID_in_hardware_name1638); 

                    // Any plain ID lands here, and network_node_def2 then treats it as an SCI
                    // device name.
                    retval.result = (ID64!=null?ID64.getText():null);
                            retval.node = ID64;
                          

                    }
                    break;

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return retval;
    }
    // $ANTLR end "hardware_name"


    public static class ldf_full_path_return extends TreeRuleReturnScope {
        /**
         * getText of the STRING node, stored unchanged.
         */
        public String result;
        /**
         * STRING node of the path, later also used as the node entry's token info.
         */
        public CommonTree node;
    };


    // $ANTLR start "ldf_full_path"
    public final NPFPluginTree.ldf_full_path_return ldf_full_path() throws RecognitionException {
        NPFPluginTree.ldf_full_path_return retval = new NPFPluginTree.ldf_full_path_return();
        retval.start = input.LT(1);


        CommonTree STRING65=null;

        try {
            {
            // Only a STRING node is accepted, so an unquoted path written as an ID is a mismatch
            // that leaves the fields null.
            STRING65=(CommonTree)match(input,STRING,FOLLOW_STRING_in_ldf_full_path1690); 

            retval.result = (STRING65!=null?STRING65.getText():null);
                  retval.node = STRING65;
            

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return retval;
    }
    // $ANTLR end "ldf_full_path"


    public static class node_name_return extends TreeRuleReturnScope {
        /**
         * ID text of the node name.
         */
        public String result;
        /**
         * Node of the node name.
         */
        public CommonTree node;
    };


    // $ANTLR start "node_name"
    public final NPFPluginTree.node_name_return node_name() throws RecognitionException {
        NPFPluginTree.node_name_return retval = new NPFPluginTree.node_name_return();
        retval.start = input.LT(1);


        CommonTree ID66=null;

        try {
            {
            // Shared by both network node forms, which pass the result to addNodeInfo together
            // with the file path.
            ID66=(CommonTree)match(input,ID,FOLLOW_ID_in_node_name1703); 

            retval.result = (ID66!=null?ID66.getText():null);
                  retval.node = ID66;
            

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return retval;
    }
    // $ANTLR end "node_name"


    public static class network_name_return extends TreeRuleReturnScope {
        /**
         * ID text of the network name.
         */
        public String result;
        /**
         * Node of the network name, handed to addNetwork.
         */
        public CommonTree node;
    };


    // $ANTLR start "network_name"
    public final NPFPluginTree.network_name_return network_name() throws RecognitionException {
        NPFPluginTree.network_name_return retval = new NPFPluginTree.network_name_return();
        retval.start = input.LT(1);


        CommonTree ID67=null;

        try {
            {
            // The network name must be an ID, and the node loops in network_def1 and network_def2
            // test for this same ID token to decide whether another entry follows.
            ID67=(CommonTree)match(input,ID,FOLLOW_ID_in_network_name1715); 

            retval.result = (ID67!=null?ID67.getText():null);
                  retval.node = ID67;
            

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return retval;
    }
    // $ANTLR end "network_name"


    public static class sci_name_return extends TreeRuleReturnScope {
        /**
         * ID text of an sci name or a device.
         */
        public String result;
        /**
         * Node of that ID.
         */
        public CommonTree node;
    };


    // $ANTLR start "sci_name"
    public final NPFPluginTree.sci_name_return sci_name() throws RecognitionException {
        NPFPluginTree.sci_name_return retval = new NPFPluginTree.sci_name_return();
        retval.start = input.LT(1);


        CommonTree ID68=null;

        try {
            {
            // Shared by interface_detail_def for its device value and by both sci entry forms for
            // their names, so each of these takes any ID, not only sci-like names.
            ID68=(CommonTree)match(input,ID,FOLLOW_ID_in_sci_name1728); 

            retval.result = (ID68!=null?ID68.getText():null);
                  retval.node = ID68;
            

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return retval;
    }
    // $ANTLR end "sci_name"


    public static class interface_type_return extends TreeRuleReturnScope {
        /**
         * ID text of the interface type.
         */
        public String result;
        /**
         * Node of the type, used both for setFirstHardwareType and as the interface's token info.
         */
        public CommonTree node;
    };


    // $ANTLR start "interface_type"
    public final NPFPluginTree.interface_type_return interface_type() throws RecognitionException {
        NPFPluginTree.interface_type_return retval = new NPFPluginTree.interface_type_return();
        retval.start = input.LT(1);


        CommonTree ID69=null;

        try {
            {
            // The type must be an ID; a keyword such as 'sci' here is a mismatch, since 'sci' is
            // not an ID token.
            ID69=(CommonTree)match(input,ID,FOLLOW_ID_in_interface_type1740); 

            retval.result = (ID69!=null?ID69.getText():null);
                  retval.node = ID69;
            

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return retval;
    }
    // $ANTLR end "interface_type"


    public static class rx_pin_name_return extends TreeRuleReturnScope {
        /**
         * Pin text; a numeric pin is kept as text too.
         */
        public String result;
        /**
         * Node of the pin value.
         */
        public CommonTree node;
    };


    // $ANTLR start "rx_pin_name"
    public final NPFPluginTree.rx_pin_name_return rx_pin_name() throws RecognitionException {
        NPFPluginTree.rx_pin_name_return retval = new NPFPluginTree.rx_pin_name_return();
        retval.start = input.LT(1);


        CommonTree m_rx_pin_na1=null;
        CommonTree m_rx_pin_na2=null;
        CommonTree INT70=null;

        try {
            // Accepts 'N/A' (52), 'n/a' (53) or an INT. Even the INT keeps its text, so "rx_pin =
            // 5 ;" stores "5" as a String rather than a number.
            int alt27=3;
            switch ( input.LA(1) ) {
            case 52:
                {
                alt27=1;
                }
                break;
            case 53:
                {
                alt27=2;
                }
                break;
            case INT:
                {
                alt27=3;
                }
                break;
            default:
                NoViableAltException nvae =
                    new NoViableAltException("", 27, 0, input);

                throw nvae;

            }

            switch (alt27) {
                case 1 :
                    {
                    m_rx_pin_na1=(CommonTree)match(input,52,FOLLOW_52_in_rx_pin_name1793); 


                            retval.result = (m_rx_pin_na1!=null?m_rx_pin_na1.getText():null);
                            retval.node = m_rx_pin_na1;
                          

                    }
                    break;
                case 2 :
                    {
                    m_rx_pin_na2=(CommonTree)match(input,53,FOLLOW_53_in_rx_pin_name1840); 


                            retval.result = (m_rx_pin_na2!=null?m_rx_pin_na2.getText():null);
                            retval.node = m_rx_pin_na2;
                          

                    }
                    break;
                case 3 :
                    {
                    INT70=(CommonTree)match(input,INT,FOLLOW_INT_in_rx_pin_name1884); 

                    retval.result = (INT70!=null?INT70.getText():null);
                           retval.node = INT70;
                        

                    }
                    break;

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return retval;
    }
    // $ANTLR end "rx_pin_name"


    public static class tx_pin_name_return extends TreeRuleReturnScope {
        /**
         * Transmit pin text, same accepted forms as rx_pin_name.
         */
        public String result;
        /**
         * Node of the pin value.
         */
        public CommonTree node;
    };


    // $ANTLR start "tx_pin_name"
    public final NPFPluginTree.tx_pin_name_return tx_pin_name() throws RecognitionException {
        NPFPluginTree.tx_pin_name_return retval = new NPFPluginTree.tx_pin_name_return();
        retval.start = input.LT(1);


        CommonTree m_tx_pin_na1=null;
        CommonTree m_tx_pin_na2=null;
        CommonTree INT71=null;

        try {
            // Mirrors rx_pin_name: 'N/A', 'n/a' or an INT, each stored as its text.
            int alt28=3;
            switch ( input.LA(1) ) {
            case 52:
                {
                alt28=1;
                }
                break;
            case 53:
                {
                alt28=2;
                }
                break;
            case INT:
                {
                alt28=3;
                }
                break;
            default:
                NoViableAltException nvae =
                    new NoViableAltException("", 28, 0, input);

                throw nvae;

            }

            switch (alt28) {
                case 1 :
                    {
                    m_tx_pin_na1=(CommonTree)match(input,52,FOLLOW_52_in_tx_pin_name1977); 


                            retval.result = (m_tx_pin_na1!=null?m_tx_pin_na1.getText():null);
                            retval.node = m_tx_pin_na1;
                          

                    }
                    break;
                case 2 :
                    {
                    m_tx_pin_na2=(CommonTree)match(input,53,FOLLOW_53_in_tx_pin_name2024); 


                            retval.result = (m_tx_pin_na2!=null?m_tx_pin_na2.getText():null);
                            retval.node = m_tx_pin_na2;
                          

                    }
                    break;
                case 3 :
                    {
                    INT71=(CommonTree)match(input,INT,FOLLOW_INT_in_tx_pin_name2068); 

                    retval.result = (INT71!=null?INT71.getText():null);
                           retval.node = INT71;
                        

                    }
                    break;

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return retval;
    }
    // $ANTLR end "tx_pin_name"


    public static class pin_assign_status_return extends TreeRuleReturnScope {
        /**
         * Status text exactly as written, null after a mismatch.
         */
        public String result;
        /**
         * Node of the status token.
         */
        public CommonTree node;
    };


    // $ANTLR start "pin_assign_status"
    public final NPFPluginTree.pin_assign_status_return pin_assign_status() throws RecognitionException {
        NPFPluginTree.pin_assign_status_return retval = new NPFPluginTree.pin_assign_status_return();
        retval.start = input.LT(1);


        CommonTree m_pin_assign=null;

        try {
            {
            // Captured before consume advances the stream, for the same reason as in
            // xgate_support_status.
            m_pin_assign=(CommonTree)input.LT(1);

            // The same four tokens as xgate_support_status, 48 to 51, are accepted here. The text
            // is stored without normalizing case, so "YES" and "yes" reach the model differently.
            if ( (input.LA(1) >= 48 && input.LA(1) <= 51) ) {
                input.consume();
                state.errorRecovery=false;
            }
            else {
                MismatchedSetException mse = new MismatchedSetException(null,input);
                throw mse;
            }


                  retval.result = (m_pin_assign!=null?m_pin_assign.getText():null);
                  retval.node = m_pin_assign;
                

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return retval;
    }
    // $ANTLR end "pin_assign_status"


    public static class sci_chanel_number_return extends TreeRuleReturnScope {
        /**
         * Converted channel number, null if the node was neither INT nor HEX.
         */
        public Integer result;
        /**
         * Node of the channel, handed to addChannel and the two number checks.
         */
        public CommonTree node;
    };


    // $ANTLR start "sci_chanel_number"
    public final NPFPluginTree.sci_chanel_number_return sci_chanel_number() throws RecognitionException {
        NPFPluginTree.sci_chanel_number_return retval = new NPFPluginTree.sci_chanel_number_return();
        retval.start = input.LT(1);


        CommonTree INT72=null;
        CommonTree HEX73=null;

        try {
            int alt29=2;
            int LA29_0 = input.LA(1);

            // Decimal or hex channel, converted through the same Utils helpers as the other
            // numeric leaves.
            if ( (LA29_0==INT) ) {
                alt29=1;
            }
            else if ( (LA29_0==HEX) ) {
                alt29=2;
            }
            else {
                NoViableAltException nvae =
                    new NoViableAltException("", 29, 0, input);

                throw nvae;

            }
            switch (alt29) {
                case 1 :
                    {
                    INT72=(CommonTree)match(input,INT,FOLLOW_INT_in_sci_chanel_number2144); 

                    retval.result = Utils.toInt(INT72);
                            retval.node = INT72;
                        

                    }
                    break;
                case 2 :
                    {
                    HEX73=(CommonTree)match(input,HEX,FOLLOW_HEX_in_sci_chanel_number2150); 

                    retval.result = Utils.hexToInt(HEX73);
                            retval.node = HEX73;
                        

                    }
                    break;

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return retval;
    }
    // $ANTLR end "sci_chanel_number"


    public static class slic_name_return extends TreeRuleReturnScope {
        /**
         * ID text of a slic entry name.
         */
        public String result;
        /**
         * Node of the name, handed to existDevice.
         */
        public CommonTree node;
    };


    // $ANTLR start "slic_name"
    public final NPFPluginTree.slic_name_return slic_name() throws RecognitionException {
        NPFPluginTree.slic_name_return retval = new NPFPluginTree.slic_name_return();
        retval.start = input.LT(1);


        CommonTree ID74=null;

        try {
            {
            // Any ID is accepted; the name is not compared against the interface devices here,
            // only in existDevice.
            ID74=(CommonTree)match(input,ID,FOLLOW_ID_in_slic_name2165); 

            retval.result = (ID74!=null?ID74.getText():null);
                  retval.node = ID74;
            

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return retval;
    }
    // $ANTLR end "slic_name"


    public static class gpio_name_return extends TreeRuleReturnScope {
        /**
         * ID text of a gpio entry name.
         */
        public String result;
        /**
         * Node of the name, handed to existDevice.
         */
        public CommonTree node;
    };


    // $ANTLR start "gpio_name"
    public final NPFPluginTree.gpio_name_return gpio_name() throws RecognitionException {
        NPFPluginTree.gpio_name_return retval = new NPFPluginTree.gpio_name_return();
        retval.start = input.LT(1);


        CommonTree ID75=null;

        try {
            {
            // Any ID is accepted as a gpio entry name.
            ID75=(CommonTree)match(input,ID,FOLLOW_ID_in_gpio_name2177); 

            retval.result = (ID75!=null?ID75.getText():null);
                  retval.node = ID75;
            

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return retval;
    }
    // $ANTLR end "gpio_name"


    public static class timer_channel_number_return extends TreeRuleReturnScope {
        /**
         * Converted timer channel, null when absent or unparsed.
         */
        public Integer result;
        /**
         * Node of the timer channel, handed to addTimerChannel.
         */
        public CommonTree node;
    };


    // $ANTLR start "timer_channel_number"
    public final NPFPluginTree.timer_channel_number_return timer_channel_number() throws RecognitionException {
        NPFPluginTree.timer_channel_number_return retval = new NPFPluginTree.timer_channel_number_return();
        retval.start = input.LT(1);


        CommonTree INT76=null;
        CommonTree HEX77=null;

        try {
            int alt30=2;
            int LA30_0 = input.LA(1);

            // Decimal or hex timer channel, converted like the sci channel.
            if ( (LA30_0==INT) ) {
                alt30=1;
            }
            else if ( (LA30_0==HEX) ) {
                alt30=2;
            }
            else {
                NoViableAltException nvae =
                    new NoViableAltException("", 30, 0, input);

                throw nvae;

            }
            switch (alt30) {
                case 1 :
                    {
                    INT76=(CommonTree)match(input,INT,FOLLOW_INT_in_timer_channel_number2195); 

                    retval.result = Utils.toInt(INT76);
                            retval.node = INT76;
                        

                    }
                    break;
                case 2 :
                    {
                    HEX77=(CommonTree)match(input,HEX,FOLLOW_HEX_in_timer_channel_number2201); 

                    retval.result = Utils.hexToInt(HEX77);
                            retval.node = HEX77;
                        

                    }
                    break;

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return retval;
    }
    // $ANTLR end "timer_channel_number"


    public static class diagnostic_class_return extends TreeRuleReturnScope {
        /**
         * Converted diagnostic class, null after a mismatch.
         */
        public Integer result;
        /**
         * Node of the class number, used by both diagnostic checks and as the network's token
         * info.
         */
        public CommonTree node;
    };


    // $ANTLR start "diagnostic_class"
    public final NPFPluginTree.diagnostic_class_return diagnostic_class() throws RecognitionException {
        NPFPluginTree.diagnostic_class_return retval = new NPFPluginTree.diagnostic_class_return();
        retval.start = input.LT(1);


        CommonTree INT78=null;

        try {
            {
            // Only a decimal INT is accepted. A HEX diagnostic class is a mismatch, leaving result
            // and node null, so the two diagnostic checks then receive nulls.
            INT78=(CommonTree)match(input,INT,FOLLOW_INT_in_diagnostic_class2212); 

            retval.result = Utils.toInt(INT78);
                    retval.node = INT78;
                

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return retval;
    }
    // $ANTLR end "diagnostic_class"


    public static class resynchronization_support_return extends TreeRuleReturnScope {
        /**
         * Status text exactly as written, null after a mismatch.
         */
        public String result;
        /**
         * Node of the status token.
         */
        public CommonTree node;
    };


    // $ANTLR start "resynchronization_support"
    public final NPFPluginTree.resynchronization_support_return resynchronization_support() throws RecognitionException {
        NPFPluginTree.resynchronization_support_return retval = new NPFPluginTree.resynchronization_support_return();
        retval.start = input.LT(1);


        CommonTree m_resynchronization_support=null;

        try {
            {
            // Captured first because consume below moves past this node.
            m_resynchronization_support=(CommonTree)input.LT(1);

            // Accepts the same four status tokens, 48 to 51, as pin_assign_status and
            // xgate_support_status.
            if ( (input.LA(1) >= 48 && input.LA(1) <= 51) ) {
                input.consume();
                state.errorRecovery=false;
            }
            else {
                MismatchedSetException mse = new MismatchedSetException(null,input);
                throw mse;
            }


              retval.result = (m_resynchronization_support!=null?m_resynchronization_support.getText():null);
              retval.node = m_resynchronization_support;
            

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return retval;
    }
    // $ANTLR end "resynchronization_support"



    protected DFA2 dfa2 = new DFA2(this);
    /**
     * Packed tables for the remain_def decision, in the runtime's run-length string format. They
     * are unpacked once into the static arrays below, and all six strings plus the transition rows
     * must stay consistent with each other and with the rules' token order.
     */
    static final String DFA2_eotS =
        "%\uffff";
    static final String DFA2_eofS =
        "\1\4$\uffff";
    static final String DFA2_minS =
        "\1\32\1\24\1\uffff\1\24\1\uffff\1\33\1\6\1\26\1\24\1\uffff\1\4"+
        "\1&\2\34\1\26\1\22\1\4\1\6\2\22\1\26\1\24\2\uffff\1\31\1\4\1\36"+
        "\1\22\1\26\2\6\1\22\1\37\1\26\1\7\1\22\1 ";
    static final String DFA2_maxS =
        "\1,\1\24\1\uffff\1\24\1\uffff\1\33\1\31\1\26\1\24\1\uffff\1\5"+
        "\1&\2\34\1\26\1\22\1\5\1$\2\22\1\26\1\24\2\uffff\1\57\1\4\1\36"+
        "\1\22\1\26\1$\1\6\1\22\1\37\1\26\1\7\1\22\1#";
    static final String DFA2_acceptS =
        "\2\uffff\1\1\1\uffff\1\1\4\uffff\1\1\14\uffff\1\1\1\2\r\uffff";
    static final String DFA2_specialS =
        "%\uffff}>";
    static final String[] DFA2_transitionS = {
            "\1\1\6\uffff\1\2\3\uffff\1\3\4\uffff\3\2",
            "\1\5",
            "",
            "\1\6",
            "",
            "\1\7",
            "\1\10\22\uffff\1\11",
            "\1\12",
            "\1\13",
            "",
            "\1\14\1\15",
            "\1\16",
            "\1\17",
            "\1\17",
            "\1\20",
            "\1\21",
            "\1\22\1\23",
            "\1\25\22\uffff\1\26\3\uffff\1\24\6\uffff\1\27",
            "\1\30",
            "\1\30",
            "\1\31",
            "\1\32",
            "",
            "",
            "\1\27\15\uffff\1\26\7\uffff\1\27",
            "\1\33",
            "\1\34",
            "\1\35",
            "\1\36",
            "\1\25\22\uffff\1\26\12\uffff\1\27",
            "\1\37",
            "\1 ",
            "\1!",
            "\1\"",
            "\1#",
            "\1$",
            "\1\26\2\uffff\1\27"
    };

    /**
     * Unpacked when the class loads and shared by every parser instance; nothing writes to them
     * afterwards in this class.
     */
    static final short[] DFA2_eot = DFA.unpackEncodedString(DFA2_eotS);
    static final short[] DFA2_eof = DFA.unpackEncodedString(DFA2_eofS);
    static final char[] DFA2_min = DFA.unpackEncodedStringToUnsignedChars(DFA2_minS);
    static final char[] DFA2_max = DFA.unpackEncodedStringToUnsignedChars(DFA2_maxS);
    static final short[] DFA2_accept = DFA.unpackEncodedString(DFA2_acceptS);
    static final short[] DFA2_special = DFA.unpackEncodedString(DFA2_specialS);
    static final short[][] DFA2_transition;

    static {
        // One transition row per DFA state, each unpacked separately, so the row count must match
        // the state count the other tables imply.
        int numStates = DFA2_transitionS.length;
        DFA2_transition = new short[numStates][];
        for (int i=0; i<numStates; i++) {
            DFA2_transition[i] = DFA.unpackEncodedString(DFA2_transitionS[i]);
        }
    }

    /**
     * Connects the shared static tables to this parser, so predict reads this parser's input and
     * reports failures through it.
     */
    class DFA2 extends DFA {

        public DFA2(BaseRecognizer recognizer) {
            this.recognizer = recognizer;
            // Decision 2 is the number that appears in NoViableAltException messages from this
            // DFA.
            this.decisionNumber = 2;
            this.eot = DFA2_eot;
            this.eof = DFA2_eof;
            this.min = DFA2_min;
            this.max = DFA2_max;
            this.accept = DFA2_accept;
            this.special = DFA2_special;
            this.transition = DFA2_transition;
        }
        /**
         * Text shown in error messages when neither layout can be predicted.
         */
        public String getDescription() {
            return "68:1: remain_def : ( old_group_def | new_group_def );";
        }
    }
 

    /**
     * Follow sets: each BitSet holds, as bits indexed by token type, the tokens allowed right
     * after one match or rule call. match and pushFollow hand them to the runtime, which uses them
     * when resynchronizing after an error.
     */
    public static final BitSet FOLLOW_17_in_lin_npf_script_unit68 = new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_lin_npf_script_unit70 = new BitSet(new long[]{0x00001C2204080000L});
    public static final BitSet FOLLOW_mcu_def_in_lin_npf_script_unit76 = new BitSet(new long[]{0x00001C2204080000L});
    public static final BitSet FOLLOW_remain_def_in_lin_npf_script_unit84 = new BitSet(new long[]{0x0000000000000002L});
    /**
     * Follow sets for remain_def's two alternatives and old_group_def's optional sections;
     * changing a section's order requires changing these sets as well.
     */
    public static final BitSet FOLLOW_old_group_def_in_remain_def95 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_new_group_def_in_remain_def102 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_network_def1_in_old_group_def114 = new BitSet(new long[]{0x00001C2200000002L});
    public static final BitSet FOLLOW_interface_def_in_old_group_def123 = new BitSet(new long[]{0x00001C2000000002L});
    public static final BitSet FOLLOW_lin_hardware_def1_in_old_group_def132 = new BitSet(new long[]{0x0000100000000002L});
    public static final BitSet FOLLOW_timer_def_in_old_group_def141 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_lin_hardware_def2_in_new_group_def159 = new BitSet(new long[]{0x0000000004000002L});
    public static final BitSet FOLLOW_network_def2_in_new_group_def168 = new BitSet(new long[]{0x0000000000000002L});
    /**
     * Follow sets for each step of mcu_def, in the order its matches run.
     */
    public static final BitSet FOLLOW_19_in_mcu_def195 = new BitSet(new long[]{0x0000000000100000L});
    public static final BitSet FOLLOW_20_in_mcu_def197 = new BitSet(new long[]{0x0000000000200000L});
    public static final BitSet FOLLOW_21_in_mcu_def205 = new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_mcu_def215 = new BitSet(new long[]{0x0000000000000040L});
    public static final BitSet FOLLOW_mcu_name_in_mcu_def221 = new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_mcu_def223 = new BitSet(new long[]{0x0000000000800000L});
    public static final BitSet FOLLOW_23_in_mcu_def230 = new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_mcu_def239 = new BitSet(new long[]{0x0000000000000030L});
    public static final BitSet FOLLOW_bus_clock_value_in_mcu_def245 = new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_mcu_def249 = new BitSet(new long[]{0x0000000003000000L});
    public static final BitSet FOLLOW_24_in_mcu_def257 = new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_mcu_def262 = new BitSet(new long[]{0x000F000000000000L});
    public static final BitSet FOLLOW_xgate_support_status_in_mcu_def268 = new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_mcu_def270 = new BitSet(new long[]{0x0000000002000000L});
    public static final BitSet FOLLOW_25_in_mcu_def276 = new BitSet(new long[]{0x0000000000000002L});
    /**
     * Follow sets for network_def1 and its node entries; the sets after the diagnostic entry and
     * after each node must still allow another node or the closing brace.
     */
    public static final BitSet FOLLOW_26_in_network_def1305 = new BitSet(new long[]{0x0000000000100000L});
    public static final BitSet FOLLOW_20_in_network_def1307 = new BitSet(new long[]{0x0000000008000000L});
    public static final BitSet FOLLOW_27_in_network_def1313 = new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_network_def1315 = new BitSet(new long[]{0x0000000000000030L});
    public static final BitSet FOLLOW_idle_timeout_value_in_network_def1319 = new BitSet(new long[]{0x0000000010000000L});
    public static final BitSet FOLLOW_28_in_network_def1321 = new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_network_def1322 = new BitSet(new long[]{0x0000000022000040L});
    public static final BitSet FOLLOW_29_in_network_def1330 = new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_network_def1332 = new BitSet(new long[]{0x0000000000000010L});
    public static final BitSet FOLLOW_diagnostic_class_in_network_def1334 = new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_network_def1336 = new BitSet(new long[]{0x0000000002000040L});
    public static final BitSet FOLLOW_network_node_def1_in_network_def1345 = new BitSet(new long[]{0x0000000002000040L});
    public static final BitSet FOLLOW_25_in_network_def1355 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_network_name_in_network_node_def1380 = new BitSet(new long[]{0x0000000000100000L});
    public static final BitSet FOLLOW_20_in_network_node_def1382 = new BitSet(new long[]{0x0000000040000000L});
    public static final BitSet FOLLOW_30_in_network_node_def1389 = new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_network_node_def1392 = new BitSet(new long[]{0x0000000000000040L});
    public static final BitSet FOLLOW_node_name_in_network_node_def1394 = new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_network_node_def1396 = new BitSet(new long[]{0x0000000080000000L});
    public static final BitSet FOLLOW_31_in_network_node_def1403 = new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_network_node_def1408 = new BitSet(new long[]{0x0000000000000080L});
    public static final BitSet FOLLOW_ldf_full_path_in_network_node_def1410 = new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_network_node_def1412 = new BitSet(new long[]{0x0000000100000000L});
    public static final BitSet FOLLOW_32_in_network_node_def1421 = new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_network_node_def1423 = new BitSet(new long[]{0x0000000000000040L});
    public static final BitSet FOLLOW_interface_of_name_in_network_node_def1425 = new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_network_node_def1427 = new BitSet(new long[]{0x0000000002000000L});
    public static final BitSet FOLLOW_25_in_network_node_def1431 = new BitSet(new long[]{0x0000000000000002L});
    /**
     * Follow sets for the interface block and its entries.
     */
    public static final BitSet FOLLOW_33_in_interface_def461 = new BitSet(new long[]{0x0000000000100000L});
    public static final BitSet FOLLOW_20_in_interface_def463 = new BitSet(new long[]{0x0000000002000040L});
    public static final BitSet FOLLOW_interface_detail_def_in_interface_def471 = new BitSet(new long[]{0x0000000002000040L});
    public static final BitSet FOLLOW_25_in_interface_def482 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_interface_of_name_in_interface_detail_def506 = new BitSet(new long[]{0x0000000000100000L});
    public static final BitSet FOLLOW_20_in_interface_detail_def508 = new BitSet(new long[]{0x0000000400000000L});
    public static final BitSet FOLLOW_34_in_interface_detail_def514 = new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_interface_detail_def516 = new BitSet(new long[]{0x0000000000000040L});
    public static final BitSet FOLLOW_interface_type_in_interface_detail_def518 = new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_interface_detail_def520 = new BitSet(new long[]{0x0000000800000000L});
    public static final BitSet FOLLOW_35_in_interface_detail_def527 = new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_interface_detail_def530 = new BitSet(new long[]{0x0000000000000040L});
    public static final BitSet FOLLOW_sci_name_in_interface_detail_def533 = new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_interface_detail_def535 = new BitSet(new long[]{0x0000001002000000L});
    public static final BitSet FOLLOW_36_in_interface_detail_def542 = new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_interface_detail_def544 = new BitSet(new long[]{0x000F000000000000L});
    public static final BitSet FOLLOW_resynchronization_support_in_interface_detail_def546 = new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_interface_detail_def548 = new BitSet(new long[]{0x0000000002000000L});
    public static final BitSet FOLLOW_25_in_interface_detail_def569 = new BitSet(new long[]{0x0000000000000002L});
    /**
     * Follow sets for the old-layout hardware blocks and their sci, slic and gpio entries.
     */
    public static final BitSet FOLLOW_sci_def1_in_lin_hardware_def1598 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_slic_def_in_lin_hardware_def1610 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_gpio_def_in_lin_hardware_def1622 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_37_in_sci_def1658 = new BitSet(new long[]{0x0000000000100000L});
    public static final BitSet FOLLOW_20_in_sci_def1660 = new BitSet(new long[]{0x0000000002000040L});
    public static final BitSet FOLLOW_sci_detail_def1_in_sci_def1668 = new BitSet(new long[]{0x0000000002000040L});
    public static final BitSet FOLLOW_25_in_sci_def1679 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_sci_name_in_sci_detail_def1703 = new BitSet(new long[]{0x0000000000100000L});
    public static final BitSet FOLLOW_20_in_sci_detail_def1706 = new BitSet(new long[]{0x0000004000000000L});
    public static final BitSet FOLLOW_38_in_sci_detail_def1713 = new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_sci_detail_def1715 = new BitSet(new long[]{0x0000000000000030L});
    public static final BitSet FOLLOW_sci_chanel_number_in_sci_detail_def1717 = new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_sci_detail_def1719 = new BitSet(new long[]{0x0000008000000000L});
    public static final BitSet FOLLOW_39_in_sci_detail_def1725 = new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_sci_detail_def1727 = new BitSet(new long[]{0x000F000000000000L});
    public static final BitSet FOLLOW_pin_assign_status_in_sci_detail_def1730 = new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_sci_detail_def1731 = new BitSet(new long[]{0x0000010000000000L});
    public static final BitSet FOLLOW_40_in_sci_detail_def1740 = new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_sci_detail_def1745 = new BitSet(new long[]{0x0030000000000010L});
    public static final BitSet FOLLOW_rx_pin_name_in_sci_detail_def1749 = new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_sci_detail_def1750 = new BitSet(new long[]{0x0000020000000000L});
    public static final BitSet FOLLOW_41_in_sci_detail_def1757 = new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_sci_detail_def1760 = new BitSet(new long[]{0x0030000000000010L});
    public static final BitSet FOLLOW_tx_pin_name_in_sci_detail_def1766 = new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_sci_detail_def1767 = new BitSet(new long[]{0x0000000002000000L});
    public static final BitSet FOLLOW_25_in_sci_detail_def1772 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_42_in_slic_def802 = new BitSet(new long[]{0x0000000000100000L});
    public static final BitSet FOLLOW_20_in_slic_def804 = new BitSet(new long[]{0x0000000002000040L});
    public static final BitSet FOLLOW_slic_detail_def_in_slic_def812 = new BitSet(new long[]{0x0000000002000040L});
    public static final BitSet FOLLOW_25_in_slic_def825 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_slic_name_in_slic_detail_def849 = new BitSet(new long[]{0x0000000000100000L});
    public static final BitSet FOLLOW_20_in_slic_detail_def851 = new BitSet(new long[]{0x0000008000000000L});
    public static final BitSet FOLLOW_39_in_slic_detail_def858 = new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_slic_detail_def861 = new BitSet(new long[]{0x000F000000000000L});
    public static final BitSet FOLLOW_pin_assign_status_in_slic_detail_def864 = new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_slic_detail_def866 = new BitSet(new long[]{0x0000010000000000L});
    public static final BitSet FOLLOW_40_in_slic_detail_def873 = new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_slic_detail_def877 = new BitSet(new long[]{0x0030000000000010L});
    public static final BitSet FOLLOW_rx_pin_name_in_slic_detail_def880 = new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_slic_detail_def882 = new BitSet(new long[]{0x0000020000000000L});
    public static final BitSet FOLLOW_41_in_slic_detail_def892 = new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_slic_detail_def896 = new BitSet(new long[]{0x0030000000000010L});
    public static final BitSet FOLLOW_tx_pin_name_in_slic_detail_def899 = new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_slic_detail_def901 = new BitSet(new long[]{0x0000000002000000L});
    public static final BitSet FOLLOW_25_in_slic_detail_def906 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_43_in_gpio_def935 = new BitSet(new long[]{0x0000000000100000L});
    public static final BitSet FOLLOW_20_in_gpio_def937 = new BitSet(new long[]{0x0000000002000040L});
    public static final BitSet FOLLOW_gpio_detail_def_in_gpio_def945 = new BitSet(new long[]{0x0000000002000040L});
    public static final BitSet FOLLOW_25_in_gpio_def957 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_gpio_name_in_gpio_detail_def981 = new BitSet(new long[]{0x0000000000100000L});
    public static final BitSet FOLLOW_20_in_gpio_detail_def983 = new BitSet(new long[]{0x0000008000000000L});
    public static final BitSet FOLLOW_39_in_gpio_detail_def990 = new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_gpio_detail_def993 = new BitSet(new long[]{0x000F000000000000L});
    public static final BitSet FOLLOW_pin_assign_status_in_gpio_detail_def995 = new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_gpio_detail_def997 = new BitSet(new long[]{0x0000010000000000L});
    public static final BitSet FOLLOW_40_in_gpio_detail_def1004 = new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_gpio_detail_def1008 = new BitSet(new long[]{0x0030000000000010L});
    public static final BitSet FOLLOW_rx_pin_name_in_gpio_detail_def1011 = new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_gpio_detail_def1013 = new BitSet(new long[]{0x0000020000000000L});
    public static final BitSet FOLLOW_41_in_gpio_detail_def1023 = new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_gpio_detail_def1027 = new BitSet(new long[]{0x0030000000000010L});
    public static final BitSet FOLLOW_tx_pin_name_in_gpio_detail_def1030 = new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_gpio_detail_def1032 = new BitSet(new long[]{0x0000000002000000L});
    public static final BitSet FOLLOW_25_in_gpio_detail_def1037 = new BitSet(new long[]{0x0000000000000002L});
    /**
     * Follow sets for timer_def.
     */
    public static final BitSet FOLLOW_44_in_timer_def1064 = new BitSet(new long[]{0x0000000000100000L});
    public static final BitSet FOLLOW_20_in_timer_def1066 = new BitSet(new long[]{0x0000200000000000L});
    public static final BitSet FOLLOW_45_in_timer_def1073 = new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_timer_def1075 = new BitSet(new long[]{0x0000000000000030L});
    public static final BitSet FOLLOW_period_value_in_timer_def1078 = new BitSet(new long[]{0x0000400000000000L});
    public static final BitSet FOLLOW_46_in_timer_def1080 = new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_timer_def1081 = new BitSet(new long[]{0x0000000002000000L});
    public static final BitSet FOLLOW_25_in_timer_def1086 = new BitSet(new long[]{0x0000000000000002L});
    /**
     * Follow sets for network_def2 and its node entries.
     */
    public static final BitSet FOLLOW_26_in_network_def21109 = new BitSet(new long[]{0x0000000000100000L});
    public static final BitSet FOLLOW_20_in_network_def21111 = new BitSet(new long[]{0x0000000008000000L});
    public static final BitSet FOLLOW_27_in_network_def21117 = new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_network_def21119 = new BitSet(new long[]{0x0000000000000030L});
    public static final BitSet FOLLOW_idle_timeout_value_in_network_def21123 = new BitSet(new long[]{0x0000000010000000L});
    public static final BitSet FOLLOW_28_in_network_def21125 = new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_network_def21126 = new BitSet(new long[]{0x0000001022000040L});
    public static final BitSet FOLLOW_29_in_network_def21134 = new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_network_def21136 = new BitSet(new long[]{0x0000000000000010L});
    public static final BitSet FOLLOW_diagnostic_class_in_network_def21138 = new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_network_def21140 = new BitSet(new long[]{0x0000001002000040L});
    public static final BitSet FOLLOW_36_in_network_def21149 = new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_network_def21151 = new BitSet(new long[]{0x000F000000000000L});
    public static final BitSet FOLLOW_resynchronization_support_in_network_def21153 = new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_network_def21155 = new BitSet(new long[]{0x0000000002000040L});
    public static final BitSet FOLLOW_network_node_def2_in_network_def21164 = new BitSet(new long[]{0x0000000002000040L});
    public static final BitSet FOLLOW_25_in_network_def21174 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_network_name_in_network_node_def21199 = new BitSet(new long[]{0x0000000000100000L});
    public static final BitSet FOLLOW_20_in_network_node_def21201 = new BitSet(new long[]{0x0000000040000000L});
    public static final BitSet FOLLOW_30_in_network_node_def21208 = new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_network_node_def21211 = new BitSet(new long[]{0x0000000000000040L});
    public static final BitSet FOLLOW_node_name_in_network_node_def21213 = new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_network_node_def21215 = new BitSet(new long[]{0x0000000080000000L});
    public static final BitSet FOLLOW_31_in_network_node_def21222 = new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_network_node_def21225 = new BitSet(new long[]{0x0000000000000080L});
    public static final BitSet FOLLOW_ldf_full_path_in_network_node_def21227 = new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_network_node_def21229 = new BitSet(new long[]{0x0000000800000000L});
    public static final BitSet FOLLOW_35_in_network_node_def21238 = new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_network_node_def21240 = new BitSet(new long[]{0x00000C0000000040L});
    public static final BitSet FOLLOW_hardware_name_in_network_node_def21242 = new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_network_node_def21244 = new BitSet(new long[]{0x0000000002000000L});
    public static final BitSet FOLLOW_25_in_network_node_def21248 = new BitSet(new long[]{0x0000000000000002L});
    /**
     * Follow sets for the new-layout sci block and its entries, including the optional
     * timer_channel.
     */
    public static final BitSet FOLLOW_sci_def2_in_lin_hardware_def21277 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_37_in_sci_def21311 = new BitSet(new long[]{0x0000000000100000L});
    public static final BitSet FOLLOW_20_in_sci_def21313 = new BitSet(new long[]{0x0000000002000040L});
    public static final BitSet FOLLOW_sci_detail_def2_in_sci_def21321 = new BitSet(new long[]{0x0000000002000040L});
    public static final BitSet FOLLOW_25_in_sci_def21331 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_sci_name_in_sci_detail_def21355 = new BitSet(new long[]{0x0000000000100000L});
    public static final BitSet FOLLOW_20_in_sci_detail_def21358 = new BitSet(new long[]{0x0000004000000000L});
    public static final BitSet FOLLOW_38_in_sci_detail_def21365 = new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_sci_detail_def21367 = new BitSet(new long[]{0x0000000000000030L});
    public static final BitSet FOLLOW_sci_chanel_number_in_sci_detail_def21369 = new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_sci_detail_def21371 = new BitSet(new long[]{0x0000800002000000L});
    public static final BitSet FOLLOW_47_in_sci_detail_def21378 = new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_sci_detail_def21380 = new BitSet(new long[]{0x0000000000000030L});
    public static final BitSet FOLLOW_timer_channel_number_in_sci_detail_def21383 = new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_sci_detail_def21384 = new BitSet(new long[]{0x0000000002000000L});
    public static final BitSet FOLLOW_25_in_sci_detail_def21390 = new BitSet(new long[]{0x0000000000000002L});
    /**
     * Follow sets for the leaf rules. They are identical to one another, because each leaf rule
     * ends right after consuming its single node.
     */
    public static final BitSet FOLLOW_set_in_xgate_support_status1409 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_INT_in_bus_clock_value1428 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_HEX_in_bus_clock_value1434 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_INT_in_period_value1446 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_HEX_in_period_value1452 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_ID_in_mcu_name1464 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_INT_in_idle_timeout_value1476 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_HEX_in_idle_timeout_value1482 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_ID_in_interface_of_name1494 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_42_in_hardware_name1548 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_43_in_hardware_name1594 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_ID_in_hardware_name1638 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_STRING_in_ldf_full_path1690 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_ID_in_node_name1703 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_ID_in_network_name1715 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_ID_in_sci_name1728 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_ID_in_interface_type1740 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_52_in_rx_pin_name1793 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_53_in_rx_pin_name1840 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_INT_in_rx_pin_name1884 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_52_in_tx_pin_name1977 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_53_in_tx_pin_name2024 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_INT_in_tx_pin_name2068 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_set_in_pin_assign_status2123 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_INT_in_sci_chanel_number2144 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_HEX_in_sci_chanel_number2150 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_ID_in_slic_name2165 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_ID_in_gpio_name2177 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_INT_in_timer_channel_number2195 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_HEX_in_timer_channel_number2201 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_INT_in_diagnostic_class2212 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_set_in_resynchronization_support2225 = new BitSet(new long[]{0x0000000000000002L});

}
