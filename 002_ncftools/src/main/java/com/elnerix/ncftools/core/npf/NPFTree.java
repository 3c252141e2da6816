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
import org.antlr.runtime.EarlyExitException;
import org.antlr.runtime.MismatchedSetException;
import org.antlr.runtime.NoViableAltException;
import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.RecognizerSharedState;
import org.antlr.runtime.tree.CommonTree;
import org.antlr.runtime.tree.TreeNodeStream;
import org.antlr.runtime.tree.TreeParser;
import org.antlr.runtime.tree.TreeRuleReturnScope;

public class NPFTree extends TreeParser {
    public static final String[] tokenNames = new String[] { "<invalid>", "<EOR>", "<DOWN>", "<UP>", "INT", "HEX", "ID", "STRING", "EXPONENT", "FLOAT", "COMMENT", "WS", "ESC_SEQ", "HEX_DIGIT", "CHAR", "UNICODE_ESC", "OCTAL_ESC", "'LIN_node_config_file'", "';'", "'mcu'", "'{'", "'mcu_name'", "'='", "'bus_clock'", "'xgate_support'", "'}'", "'network'", "'idle_timeout'", "'s'", "'diagnostic_class'", "'node'", "'file'", "'interface_name'", "'interface'", "'type'", "'device'", "'resynchronization_support'", "'sci'", "'sci_channel'", "'pin_assign'", "'rx_pin'", "'tx_pin'", "'slic'", "'gpio'", "'timer'", "'period'", "'us'", "'timer_channel'", "'no'", "'yes'", "'YES'", "'NO'", "'N/A'", "'n/a'" };

    public static final int EXPONENT=8;
    public static final int T__29=29;
    public static final int T__28=28;
    public static final int T__27=27;
    public static final int T__26=26;
    public static final int T__25=25;
    public static final int T__24=24;
    public static final int T__23=23;
    public static final int T__22=22;
    public static final int T__21=21;
    public static final int T__20=20;
    public static final int OCTAL_ESC=16;
    public static final int CHAR=14;
    public static final int FLOAT=9;
    public static final int ID=6;
    public static final int EOF=-1;
    public static final int T__19=19;
    public static final int ESC_SEQ=12;
    public static final int T__51=51;
    public static final int T__52=52;
    public static final int T__18=18;
    public static final int T__53=53;
    public static final int T__17=17;
    public static final int HEX=5;
    public static final int COMMENT=10;
    public static final int T__50=50;
    public static final int T__42=42;
    public static final int T__43=43;
    public static final int T__40=40;
    public static final int T__41=41;
    public static final int T__46=46;
    public static final int T__47=47;
    public static final int T__44=44;
    public static final int T__45=45;
    public static final int T__48=48;
    public static final int T__49=49;
    public static final int UNICODE_ESC=15;
    public static final int HEX_DIGIT=13;
    public static final int INT=4;
    public static final int T__30=30;
    public static final int T__31=31;
    public static final int T__32=32;
    public static final int T__33=33;
    public static final int WS=11;
    public static final int T__34=34;
    public static final int T__35=35;
    public static final int T__36=36;
    public static final int T__37=37;
    public static final int T__38=38;
    public static final int T__39=39;
    public static final int STRING=7;


        public NPFTree(TreeNodeStream input) {
            this(input, new RecognizerSharedState());
        }
        public NPFTree(TreeNodeStream input, RecognizerSharedState state) {
            super(input, state);
             
        }
        

    public String[] getTokenNames() { return NPFTree.tokenNames; }
    public String getGrammarFileName() { return "D:\\data\\FSL_LIN 4.1\\eclipse_workspace\\NCFCore\\src\\com\\elnerix\\ncftools\\core\\npf\\NPFTree.g"; }


    private NPFScript npfScript = new NPFScript();
    private LINGroupError groupError = new LINGroupError();
    
    private MCUValidator mcuValidator = null;
    private NPFInterfaceValidator intfValidator = null;
    private NPFHardwareValidator hardwareValidator = null;
    
    public void initValidator(NPFValidatorFactory npfFactory, MCUValidatorFactory mcuFactory) {
    	this.mcuValidator = mcuFactory.getMcuValidator();
    	this.intfValidator = npfFactory.getIntfValidator();
    	this.hardwareValidator = npfFactory.getHardwareValidator();
    }
    
    public NPFScript getNPFScript() {
    	return this.npfScript;
    }
    
    public LINGroupError getGroupError() {
    	return groupError;
    }



    // $ANTLR start "lin_npf_script_unit"
    public final void lin_npf_script_unit() throws RecognitionException {
        NPFMcuInfo mcu_def1 = null;


        try {
            {
            match(input,17,FOLLOW_17_in_lin_npf_script_unit68); 
            match(input,18,FOLLOW_18_in_lin_npf_script_unit70); 
            pushFollow(FOLLOW_mcu_def_in_lin_npf_script_unit75);
            mcu_def1=mcu_def();

            state._fsp--;

            npfScript.setMcu(mcu_def1);
            pushFollow(FOLLOW_remain_def_in_lin_npf_script_unit81);
            remain_def();

            state._fsp--;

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
    // $ANTLR end "lin_npf_script_unit"



    // $ANTLR start "remain_def"
    public final void remain_def() throws RecognitionException {
        try {
            // the DFA picks the old or the new group layout
            int alt1=2;
            alt1 = dfa1.predict(input);
            switch (alt1) {
                case 1 :
                    {
                    pushFollow(FOLLOW_old_group_def_in_remain_def92);
                    old_group_def();

                    state._fsp--;


                    }
                    break;
                case 2 :
                    {
                    pushFollow(FOLLOW_new_group_def_in_remain_def99);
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
            pushFollow(FOLLOW_network_def1_in_old_group_def110);
            network_def12=network_def1();

            state._fsp--;

            npfScript.setNetwork(network_def12);
            pushFollow(FOLLOW_interface_def_in_old_group_def116);
            interface_def3=interface_def();

            state._fsp--;

            npfScript.setInterfaces(interface_def3);
            pushFollow(FOLLOW_lin_hardware_def1_in_old_group_def122);
            lin_hardware_def14=lin_hardware_def1();

            state._fsp--;

            npfScript.setHardware(lin_hardware_def14);
            int alt2=2;
            int LA2_0 = input.LA(1);

            if ( (LA2_0==44) ) {
                alt2=1;
            }
            switch (alt2) {
                case 1 :
                    {
                    pushFollow(FOLLOW_timer_def_in_old_group_def129);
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
            int alt3=2;
            int LA3_0 = input.LA(1);

            if ( (LA3_0==37) ) {
                alt3=1;
            }
            switch (alt3) {
                case 1 :
                    {
                    pushFollow(FOLLOW_lin_hardware_def2_in_new_group_def147);
                    lin_hardware_def26=lin_hardware_def2();

                    state._fsp--;

                    npfScript.setHardware(lin_hardware_def26);

                    }
                    break;

            }

            pushFollow(FOLLOW_network_def2_in_new_group_def155);
            network_def27=network_def2();

            state._fsp--;

            npfScript.setNetwork(network_def27);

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
        NPFMcuInfo result = null;

        mcu_name_return mcu_name8 = null;

        bus_clock_value_return bus_clock_value9 = null;

        xgate_support_status_return xgate_support_status10 = null;



        	NPFMcuInfo npfMcuInfo = new NPFMcuInfo();
        	
        try {
            {
            match(input,19,FOLLOW_19_in_mcu_def180); 
            match(input,20,FOLLOW_20_in_mcu_def182); 
            match(input,21,FOLLOW_21_in_mcu_def190); 
            match(input,22,FOLLOW_22_in_mcu_def200); 
            pushFollow(FOLLOW_mcu_name_in_mcu_def206);
            mcu_name8=mcu_name();

            state._fsp--;

            match(input,18,FOLLOW_18_in_mcu_def208); 
            match(input,23,FOLLOW_23_in_mcu_def215); 
            match(input,22,FOLLOW_22_in_mcu_def224); 
            pushFollow(FOLLOW_bus_clock_value_in_mcu_def230);
            bus_clock_value9=bus_clock_value();

            state._fsp--;

            match(input,18,FOLLOW_18_in_mcu_def234); 
            int alt4=2;
            int LA4_0 = input.LA(1);

            if ( (LA4_0==24) ) {
                alt4=1;
            }
            switch (alt4) {
                case 1 :
                    {
                    match(input,24,FOLLOW_24_in_mcu_def242); 
                    match(input,22,FOLLOW_22_in_mcu_def247); 
                    pushFollow(FOLLOW_xgate_support_status_in_mcu_def253);
                    xgate_support_status10=xgate_support_status();

                    state._fsp--;

                    match(input,18,FOLLOW_18_in_mcu_def255); 

                    }
                    break;

            }

            match(input,25,FOLLOW_25_in_mcu_def261); 

            	    npfMcuInfo.setMcuName((mcu_name8!=null?mcu_name8.result:null));
            	    npfMcuInfo.setBusClock((bus_clock_value9!=null?bus_clock_value9.result:null));
            	    npfMcuInfo.setXgateSupport((xgate_support_status10!=null?xgate_support_status10.result:null));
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
        NPFNetwork result = null;

        NPFNetworkRCR network_node_def111 = null;

        idle_timeout_value_return idle_timeout_value12 = null;

        diagnostic_class_return diagnostic_class13 = null;



        		NPFNetwork npfNetwork = new NPFNetwork();
        	
        try {
            {
            match(input,26,FOLLOW_26_in_network_def1290); 
            match(input,20,FOLLOW_20_in_network_def1292); 
            match(input,27,FOLLOW_27_in_network_def1298); 
            match(input,22,FOLLOW_22_in_network_def1300); 
            pushFollow(FOLLOW_idle_timeout_value_in_network_def1304);
            idle_timeout_value12=idle_timeout_value();

            state._fsp--;

            match(input,28,FOLLOW_28_in_network_def1306); 
            match(input,18,FOLLOW_18_in_network_def1307); 
            int alt5=2;
            int LA5_0 = input.LA(1);

            if ( (LA5_0==29) ) {
                alt5=1;
            }
            switch (alt5) {
                case 1 :
                    {
                    match(input,29,FOLLOW_29_in_network_def1315); 
                    match(input,22,FOLLOW_22_in_network_def1317); 
                    pushFollow(FOLLOW_diagnostic_class_in_network_def1319);
                    diagnostic_class13=diagnostic_class();

                    state._fsp--;

                    match(input,18,FOLLOW_18_in_network_def1321); 

                    }
                    break;

            }

            int cnt6=0;
            loop6:
            do {
                int alt6=2;
                int LA6_0 = input.LA(1);

                if ( (LA6_0==6) ) {
                    alt6=1;
                }


                switch (alt6) {
            	case 1 :
            	    {
            	    pushFollow(FOLLOW_network_node_def1_in_network_def1330);
            	    network_node_def111=network_node_def1();

            	    state._fsp--;

            	    npfNetwork.addNetworkRcr(network_node_def111);

            	    }
            	    break;

            	default :
            	    if ( cnt6 >= 1 ) break loop6;
                        EarlyExitException eee =
                            new EarlyExitException(6, input);
                        throw eee;
                }
                cnt6++;
            } while (true);

            match(input,25,FOLLOW_25_in_network_def1340); 

            			npfScript.setOldModel(true);
            			npfNetwork.setIdleTimeout((idle_timeout_value12!=null?idle_timeout_value12.result:null));
            			npfNetwork.setDiagnosticClass((diagnostic_class13!=null?diagnostic_class13.result:null));
            			groupError.add(intfValidator.CheckValidaterDiag((diagnostic_class13!=null?diagnostic_class13.result:null), (diagnostic_class13!=null?diagnostic_class13.node:null)));
            			groupError.add(intfValidator.NegativeDiagnoticClass((diagnostic_class13!=null?diagnostic_class13.result:null), (diagnostic_class13!=null?diagnostic_class13.node:null)));
            			groupError.add(intfValidator.NegativeIdle_Timeout((idle_timeout_value12!=null?idle_timeout_value12.result:null), (idle_timeout_value12!=null?idle_timeout_value12.node:null)));
            			
            			if (npfNetwork instanceof TokenInfoAware) {
            		    	((TokenInfoAware)npfNetwork).setTokenInfo((diagnostic_class13!=null?diagnostic_class13.node:null));
            			}
            			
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
        NPFNetworkRCR result = null;

        network_name_return network_name14 = null;

        node_name_return node_name15 = null;

        ldf_full_path_return ldf_full_path16 = null;

        interface_of_name_return interface_of_name17 = null;



        	NPFNetworkRCR npfNetworkRCR = new NPFNetworkRCR();
        	
        try {
            {
            pushFollow(FOLLOW_network_name_in_network_node_def1365);
            network_name14=network_name();

            state._fsp--;

            match(input,20,FOLLOW_20_in_network_node_def1367); 
            match(input,30,FOLLOW_30_in_network_node_def1374); 
            match(input,22,FOLLOW_22_in_network_node_def1377); 
            pushFollow(FOLLOW_node_name_in_network_node_def1379);
            node_name15=node_name();

            state._fsp--;

            match(input,18,FOLLOW_18_in_network_node_def1381); 
            match(input,31,FOLLOW_31_in_network_node_def1388); 
            match(input,22,FOLLOW_22_in_network_node_def1393); 
            pushFollow(FOLLOW_ldf_full_path_in_network_node_def1395);
            ldf_full_path16=ldf_full_path();

            state._fsp--;

            match(input,18,FOLLOW_18_in_network_node_def1397); 
            match(input,32,FOLLOW_32_in_network_node_def1406); 
            match(input,22,FOLLOW_22_in_network_node_def1408); 
            pushFollow(FOLLOW_interface_of_name_in_network_node_def1410);
            interface_of_name17=interface_of_name();

            state._fsp--;

            match(input,18,FOLLOW_18_in_network_node_def1412); 
            match(input,25,FOLLOW_25_in_network_node_def1416); 

            		npfNetworkRCR.setNetworkName((network_name14!=null?network_name14.result:null));
            		npfNetworkRCR.setNodeName((node_name15!=null?node_name15.result:null));
            		npfNetworkRCR.setFileName((ldf_full_path16!=null?ldf_full_path16.result:null));
            		npfNetworkRCR.setInterfaceName((interface_of_name17!=null?interface_of_name17.result:null));
            		
            		groupError.add(intfValidator.addNetwork((network_name14!=null?network_name14.result:null), (network_name14!=null?network_name14.node:null)));
            		groupError.add(intfValidator.addNodeInfo((node_name15!=null?node_name15.result:null), (ldf_full_path16!=null?ldf_full_path16.result:null)));
            		groupError.add(intfValidator.addIntf((interface_of_name17!=null?interface_of_name17.result:null), (interface_of_name17!=null?interface_of_name17.node:null)));
            		
            		if (npfNetworkRCR instanceof TokenInfoAware) {
        		    	((TokenInfoAware)npfNetworkRCR).setTokenInfo((ldf_full_path16!=null?ldf_full_path16.node:null));
            		}
            		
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
        NPFInterfaces result = null;

        NPFInterface interface_detail_def18 = null;



        	NPFInterfaces npfInterfaces = new NPFInterfaces();
        	
        try {
            {
            match(input,33,FOLLOW_33_in_interface_def446); 
            match(input,20,FOLLOW_20_in_interface_def448); 
            int cnt7=0;
            loop7:
            do {
                int alt7=2;
                int LA7_0 = input.LA(1);

                if ( (LA7_0==6) ) {
                    alt7=1;
                }


                switch (alt7) {
            	case 1 :
            	    {
            	    pushFollow(FOLLOW_interface_detail_def_in_interface_def456);
            	    interface_detail_def18=interface_detail_def();

            	    state._fsp--;

            	    npfInterfaces.addInterface(interface_detail_def18);

            	    }
            	    break;

            	default :
            	    if ( cnt7 >= 1 ) break loop7;
                        EarlyExitException eee =
                            new EarlyExitException(7, input);
                        throw eee;
                }
                cnt7++;
            } while (true);

            match(input,25,FOLLOW_25_in_interface_def467); 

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

        resynchronization_support_return resynchronization_support19 = null;

        interface_of_name_return interface_of_name20 = null;

        interface_type_return interface_type21 = null;

        sci_name_return sci_name22 = null;



        	NPFInterface npfInterface = new NPFInterface();
        	
        try {
            {
            pushFollow(FOLLOW_interface_of_name_in_interface_detail_def491);
            interface_of_name20=interface_of_name();

            state._fsp--;

            match(input,20,FOLLOW_20_in_interface_detail_def493); 
            match(input,34,FOLLOW_34_in_interface_detail_def499); 
            match(input,22,FOLLOW_22_in_interface_detail_def501); 
            pushFollow(FOLLOW_interface_type_in_interface_detail_def503);
            interface_type21=interface_type();

            state._fsp--;

            match(input,18,FOLLOW_18_in_interface_detail_def505); 
            match(input,35,FOLLOW_35_in_interface_detail_def512); 
            match(input,22,FOLLOW_22_in_interface_detail_def515); 
            pushFollow(FOLLOW_sci_name_in_interface_detail_def518);
            sci_name22=sci_name();

            state._fsp--;

            match(input,18,FOLLOW_18_in_interface_detail_def520); 
            int alt8=2;
            int LA8_0 = input.LA(1);

            if ( (LA8_0==36) ) {
                alt8=1;
            }
            switch (alt8) {
                case 1 :
                    {
                    match(input,36,FOLLOW_36_in_interface_detail_def527); 
                    match(input,22,FOLLOW_22_in_interface_detail_def529); 
                    pushFollow(FOLLOW_resynchronization_support_in_interface_detail_def531);
                    resynchronization_support19=resynchronization_support();

                    state._fsp--;

                    match(input,18,FOLLOW_18_in_interface_detail_def533); 
                    npfInterface.setResynchronizationSupport((resynchronization_support19!=null?resynchronization_support19.result:null));

                    }
                    break;

            }

            match(input,25,FOLLOW_25_in_interface_detail_def554); 
            		
            		npfInterface.setName((interface_of_name20!=null?interface_of_name20.result:null));
            		npfInterface.setType((interface_type21!=null?interface_type21.result:null));
            		npfInterface.setDevice((sci_name22!=null?sci_name22.result:null));
            		
            		groupError.add(intfValidator.existIntf((interface_of_name20!=null?interface_of_name20.result:null), (interface_of_name20!=null?interface_of_name20.node:null)));
            		groupError.add(hardwareValidator.setFirstHardwareType((interface_type21!=null?interface_type21.result:null), (interface_type21!=null?interface_type21.node:null)));
            		groupError.add(hardwareValidator.addDevice((sci_name22!=null?sci_name22.result:null), (sci_name22!=null?sci_name22.node:null)));
            		
            		if (npfInterface instanceof TokenInfoAware) {
            	    	((TokenInfoAware)npfInterface).setTokenInfo((interface_type21!=null?interface_type21.node:null));
            		}
            		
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
        NPFHardware result = null;

        List<NPFHardwareDetail> sci_def123 = null;

        List<NPFHardwareDetail> slic_def24 = null;

        List<NPFHardwareDetail> gpio_def25 = null;



        	 NPFHardware npfHardware = new NPFHardware();
        	 
        try {
            {
            int alt9=3;
            switch ( input.LA(1) ) {
            case 37:
                {
                alt9=1;
                }
                break;
            case 42:
                {
                alt9=2;
                }
                break;
            case 43:
                {
                alt9=3;
                }
                break;
            default:
                NoViableAltException nvae =
                    new NoViableAltException("", 9, 0, input);

                throw nvae;
            }

            switch (alt9) {
                case 1 :
                    {
                    pushFollow(FOLLOW_sci_def1_in_lin_hardware_def1583);
                    sci_def123=sci_def1();

                    state._fsp--;

                    npfHardware.setScis(sci_def123);

                    }
                    break;
                case 2 :
                    {
                    pushFollow(FOLLOW_slic_def_in_lin_hardware_def1595);
                    slic_def24=slic_def();

                    state._fsp--;

                    npfHardware.setSlics(slic_def24);

                    }
                    break;
                case 3 :
                    {
                    pushFollow(FOLLOW_gpio_def_in_lin_hardware_def1607);
                    gpio_def25=gpio_def();

                    state._fsp--;

                    npfHardware.setGpios(gpio_def25);

                    }
                    break;

            }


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
    // $ANTLR end "lin_hardware_def1"



    // $ANTLR start "sci_def1"
    public final List<NPFHardwareDetail> sci_def1() throws RecognitionException {
        List<NPFHardwareDetail> result = null;

        CommonTree m_hardware_type=null;
        NPFHardwareDetail sci_detail_def126 = null;



        	List<NPFHardwareDetail> npfHardwareDetails = new ArrayList<NPFHardwareDetail>(); 
        	
        try {
            {
            m_hardware_type=(CommonTree)match(input,37,FOLLOW_37_in_sci_def1643); 
            match(input,20,FOLLOW_20_in_sci_def1645); 
            int cnt10=0;
            loop10:
            do {
                int alt10=2;
                int LA10_0 = input.LA(1);

                if ( (LA10_0==6) ) {
                    alt10=1;
                }


                switch (alt10) {
            	case 1 :
            	    {
            	    pushFollow(FOLLOW_sci_detail_def1_in_sci_def1653);
            	    sci_detail_def126=sci_detail_def1();

            	    state._fsp--;

            	    npfHardwareDetails.add(sci_detail_def126);

            	    }
            	    break;

            	default :
            	    if ( cnt10 >= 1 ) break loop10;
                        EarlyExitException eee =
                            new EarlyExitException(10, input);
                        throw eee;
                }
                cnt10++;
            } while (true);

            match(input,25,FOLLOW_25_in_sci_def1664); 
            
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
        NPFHardwareDetail result = null;

        sci_name_return sci_name27 = null;

        sci_chanel_number_return sci_chanel_number28 = null;

        pin_assign_status_return pin_assign_status29 = null;

        rx_pin_name_return rx_pin_name30 = null;

        tx_pin_name_return tx_pin_name31 = null;



        	NPFHardwareDetail npfHardwareDetail = new NPFHardwareDetail();
        	
        try {
            {
            pushFollow(FOLLOW_sci_name_in_sci_detail_def1688);
            sci_name27=sci_name();

            state._fsp--;

            match(input,20,FOLLOW_20_in_sci_detail_def1691); 
            match(input,38,FOLLOW_38_in_sci_detail_def1698); 
            match(input,22,FOLLOW_22_in_sci_detail_def1700); 
            pushFollow(FOLLOW_sci_chanel_number_in_sci_detail_def1702);
            sci_chanel_number28=sci_chanel_number();

            state._fsp--;

            match(input,18,FOLLOW_18_in_sci_detail_def1704); 
            match(input,39,FOLLOW_39_in_sci_detail_def1710); 
            match(input,22,FOLLOW_22_in_sci_detail_def1712); 
            pushFollow(FOLLOW_pin_assign_status_in_sci_detail_def1715);
            pin_assign_status29=pin_assign_status();

            state._fsp--;

            match(input,18,FOLLOW_18_in_sci_detail_def1716); 
            match(input,40,FOLLOW_40_in_sci_detail_def1725); 
            match(input,22,FOLLOW_22_in_sci_detail_def1730); 
            pushFollow(FOLLOW_rx_pin_name_in_sci_detail_def1734);
            rx_pin_name30=rx_pin_name();

            state._fsp--;

            match(input,18,FOLLOW_18_in_sci_detail_def1735); 
            match(input,41,FOLLOW_41_in_sci_detail_def1742); 
            match(input,22,FOLLOW_22_in_sci_detail_def1745); 
            pushFollow(FOLLOW_tx_pin_name_in_sci_detail_def1751);
            tx_pin_name31=tx_pin_name();

            state._fsp--;

            match(input,18,FOLLOW_18_in_sci_detail_def1752); 
            match(input,25,FOLLOW_25_in_sci_detail_def1757); 

            		npfHardwareDetail.setType(Utils.HardwareType.SCI);
            		npfHardwareDetail.setName((sci_name27!=null?sci_name27.result:null));
            	    npfHardwareDetail.setSciChannel((sci_chanel_number28!=null?sci_chanel_number28.result:null));
            	    npfHardwareDetail.setPinAssign((pin_assign_status29!=null?pin_assign_status29.result:null));
            	    npfHardwareDetail.setRxPin((rx_pin_name30!=null?rx_pin_name30.result:null));
            	    npfHardwareDetail.setTxPin((tx_pin_name31!=null?tx_pin_name31.result:null));
            	    
            	    groupError.add(hardwareValidator.existDevice((sci_name27!=null?sci_name27.result:null), (sci_name27!=null?sci_name27.node:null)));
                    groupError.add(hardwareValidator.addChannel((sci_chanel_number28!=null?sci_chanel_number28.result:null), (sci_name27!=null?sci_name27.result:null), (sci_chanel_number28!=null?sci_chanel_number28.node:null)));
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
        List<NPFHardwareDetail> result = null;

        CommonTree m_hardware_type=null;
        NPFHardwareDetail slic_detail_def32 = null;



        	List<NPFHardwareDetail> npfHardwareDetails = new ArrayList<NPFHardwareDetail>(); 
        	
        try {
            {
            m_hardware_type=(CommonTree)match(input,42,FOLLOW_42_in_slic_def787); 
            match(input,20,FOLLOW_20_in_slic_def789); 
            int cnt11=0;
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
            	    pushFollow(FOLLOW_slic_detail_def_in_slic_def797);
            	    slic_detail_def32=slic_detail_def();

            	    state._fsp--;

            	    npfHardwareDetails.add(slic_detail_def32);

            	    }
            	    break;

            	default :
            	    if ( cnt11 >= 1 ) break loop11;
                        EarlyExitException eee =
                            new EarlyExitException(11, input);
                        throw eee;
                }
                cnt11++;
            } while (true);

            match(input,25,FOLLOW_25_in_slic_def810); 
            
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
        NPFHardwareDetail result = null;

        slic_name_return slic_name33 = null;

        pin_assign_status_return pin_assign_status34 = null;

        rx_pin_name_return rx_pin_name35 = null;

        tx_pin_name_return tx_pin_name36 = null;



        	NPFHardwareDetail npfHardwareDetail = new NPFHardwareDetail();
        	
        try {
            {
            pushFollow(FOLLOW_slic_name_in_slic_detail_def834);
            slic_name33=slic_name();

            state._fsp--;

            match(input,20,FOLLOW_20_in_slic_detail_def836); 
            match(input,39,FOLLOW_39_in_slic_detail_def843); 
            match(input,22,FOLLOW_22_in_slic_detail_def846); 
            pushFollow(FOLLOW_pin_assign_status_in_slic_detail_def849);
            pin_assign_status34=pin_assign_status();

            state._fsp--;

            match(input,18,FOLLOW_18_in_slic_detail_def851); 
            match(input,40,FOLLOW_40_in_slic_detail_def858); 
            match(input,22,FOLLOW_22_in_slic_detail_def862); 
            pushFollow(FOLLOW_rx_pin_name_in_slic_detail_def865);
            rx_pin_name35=rx_pin_name();

            state._fsp--;

            match(input,18,FOLLOW_18_in_slic_detail_def867); 
            match(input,41,FOLLOW_41_in_slic_detail_def877); 
            match(input,22,FOLLOW_22_in_slic_detail_def881); 
            pushFollow(FOLLOW_tx_pin_name_in_slic_detail_def884);
            tx_pin_name36=tx_pin_name();

            state._fsp--;

            match(input,18,FOLLOW_18_in_slic_detail_def886); 
            match(input,25,FOLLOW_25_in_slic_detail_def891); 

            		npfHardwareDetail.setType(Utils.HardwareType.SLIC);
            		npfHardwareDetail.setName((slic_name33!=null?slic_name33.result:null));
            		npfHardwareDetail.setPinAssign((pin_assign_status34!=null?pin_assign_status34.result:null));
            		npfHardwareDetail.setRxPin((rx_pin_name35!=null?rx_pin_name35.result:null));
            		npfHardwareDetail.setTxPin((tx_pin_name36!=null?tx_pin_name36.result:null));
            		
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
        List<NPFHardwareDetail> result = null;

        CommonTree m_hardware_type=null;
        NPFHardwareDetail gpio_detail_def37 = null;



        	List<NPFHardwareDetail> npfHardwareDetails = new ArrayList<NPFHardwareDetail>(); 
        	
        try {
            {
            m_hardware_type=(CommonTree)match(input,43,FOLLOW_43_in_gpio_def920); 
            match(input,20,FOLLOW_20_in_gpio_def922); 
            int cnt12=0;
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
            	    pushFollow(FOLLOW_gpio_detail_def_in_gpio_def930);
            	    gpio_detail_def37=gpio_detail_def();

            	    state._fsp--;

            	    npfHardwareDetails.add(gpio_detail_def37);

            	    }
            	    break;

            	default :
            	    if ( cnt12 >= 1 ) break loop12;
                        EarlyExitException eee =
                            new EarlyExitException(12, input);
                        throw eee;
                }
                cnt12++;
            } while (true);

            match(input,25,FOLLOW_25_in_gpio_def942); 
            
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
    // $ANTLR end "gpio_def"



    // $ANTLR start "gpio_detail_def"
    public final NPFHardwareDetail gpio_detail_def() throws RecognitionException {
        NPFHardwareDetail result = null;

        gpio_name_return gpio_name38 = null;

        pin_assign_status_return pin_assign_status39 = null;

        rx_pin_name_return rx_pin_name40 = null;

        tx_pin_name_return tx_pin_name41 = null;



        	NPFHardwareDetail npfHardwareDetail = new NPFHardwareDetail();
        	
        try {
            {
            pushFollow(FOLLOW_gpio_name_in_gpio_detail_def966);
            gpio_name38=gpio_name();

            state._fsp--;

            match(input,20,FOLLOW_20_in_gpio_detail_def968); 
            match(input,39,FOLLOW_39_in_gpio_detail_def975); 
            match(input,22,FOLLOW_22_in_gpio_detail_def978); 
            pushFollow(FOLLOW_pin_assign_status_in_gpio_detail_def980);
            pin_assign_status39=pin_assign_status();

            state._fsp--;

            match(input,18,FOLLOW_18_in_gpio_detail_def982); 
            match(input,40,FOLLOW_40_in_gpio_detail_def989); 
            match(input,22,FOLLOW_22_in_gpio_detail_def993); 
            pushFollow(FOLLOW_rx_pin_name_in_gpio_detail_def996);
            rx_pin_name40=rx_pin_name();

            state._fsp--;

            match(input,18,FOLLOW_18_in_gpio_detail_def998); 
            match(input,41,FOLLOW_41_in_gpio_detail_def1008); 
            match(input,22,FOLLOW_22_in_gpio_detail_def1012); 
            pushFollow(FOLLOW_tx_pin_name_in_gpio_detail_def1015);
            tx_pin_name41=tx_pin_name();

            state._fsp--;

            match(input,18,FOLLOW_18_in_gpio_detail_def1017); 
            match(input,25,FOLLOW_25_in_gpio_detail_def1022); 

            		npfHardwareDetail.setType(Utils.HardwareType.GPIO);
            		npfHardwareDetail.setName((gpio_name38!=null?gpio_name38.result:null));
            		npfHardwareDetail.setPinAssign((pin_assign_status39!=null?pin_assign_status39.result:null));
            		npfHardwareDetail.setRxPin((rx_pin_name40!=null?rx_pin_name40.result:null));
            		npfHardwareDetail.setTxPin((tx_pin_name41!=null?tx_pin_name41.result:null));
            		
            		groupError.add(hardwareValidator.existDevice((gpio_name38!=null?gpio_name38.result:null), (gpio_name38!=null?gpio_name38.node:null)));
            		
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
        NPFTimer result = null;

        period_value_return period_value42 = null;



        	NPFTimer npfTimer = new NPFTimer();
        	
        try {
            {
            match(input,44,FOLLOW_44_in_timer_def1049); 
            match(input,20,FOLLOW_20_in_timer_def1051); 
            match(input,45,FOLLOW_45_in_timer_def1058); 
            match(input,22,FOLLOW_22_in_timer_def1060); 
            pushFollow(FOLLOW_period_value_in_timer_def1063);
            period_value42=period_value();

            state._fsp--;

            match(input,46,FOLLOW_46_in_timer_def1065); 
            match(input,18,FOLLOW_18_in_timer_def1066); 
            match(input,25,FOLLOW_25_in_timer_def1071); 
            
            		npfTimer.setPeriod((period_value42!=null?period_value42.result:null));
            		groupError.add(intfValidator.NegativePeriod((period_value42!=null?period_value42.result:null), (period_value42!=null?period_value42.node:null)));
            		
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
        NPFNetwork result = null;

        NPFNetworkRCR network_node_def243 = null;

        idle_timeout_value_return idle_timeout_value44 = null;

        diagnostic_class_return diagnostic_class45 = null;

        resynchronization_support_return resynchronization_support46 = null;



        	NPFNetwork npfNetwork = new NPFNetwork();
        	
        try {
            {
            match(input,26,FOLLOW_26_in_network_def21094); 
            match(input,20,FOLLOW_20_in_network_def21096); 
            match(input,27,FOLLOW_27_in_network_def21102); 
            match(input,22,FOLLOW_22_in_network_def21104); 
            pushFollow(FOLLOW_idle_timeout_value_in_network_def21108);
            idle_timeout_value44=idle_timeout_value();

            state._fsp--;

            match(input,28,FOLLOW_28_in_network_def21110); 
            match(input,18,FOLLOW_18_in_network_def21111); 
            int alt13=2;
            int LA13_0 = input.LA(1);

            if ( (LA13_0==29) ) {
                alt13=1;
            }
            switch (alt13) {
                case 1 :
                    {
                    match(input,29,FOLLOW_29_in_network_def21119); 
                    match(input,22,FOLLOW_22_in_network_def21121); 
                    pushFollow(FOLLOW_diagnostic_class_in_network_def21123);
                    diagnostic_class45=diagnostic_class();

                    state._fsp--;

                    match(input,18,FOLLOW_18_in_network_def21125); 

                    }
                    break;

            }

            int alt14=2;
            int LA14_0 = input.LA(1);

            if ( (LA14_0==36) ) {
                alt14=1;
            }
            switch (alt14) {
                case 1 :
                    {
                    match(input,36,FOLLOW_36_in_network_def21134); 
                    match(input,22,FOLLOW_22_in_network_def21136); 
                    pushFollow(FOLLOW_resynchronization_support_in_network_def21138);
                    resynchronization_support46=resynchronization_support();

                    state._fsp--;

                    match(input,18,FOLLOW_18_in_network_def21140); 

                    }
                    break;

            }

            int cnt15=0;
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
            	    pushFollow(FOLLOW_network_node_def2_in_network_def21149);
            	    network_node_def243=network_node_def2();

            	    state._fsp--;

            	    npfNetwork.addNetworkRcr(network_node_def243);

            	    }
            	    break;

            	default :
            	    if ( cnt15 >= 1 ) break loop15;
                        EarlyExitException eee =
                            new EarlyExitException(15, input);
                        throw eee;
                }
                cnt15++;
            } while (true);

            match(input,25,FOLLOW_25_in_network_def21159); 

            			npfScript.setOldModel(false);
            			npfNetwork.setIdleTimeout((idle_timeout_value44!=null?idle_timeout_value44.result:null));
            			npfNetwork.setDiagnosticClass((diagnostic_class45!=null?diagnostic_class45.result:null));
            			npfNetwork.setResync_support((resynchronization_support46!=null?resynchronization_support46.result:null));
            			groupError.add(intfValidator.CheckValidaterDiag((diagnostic_class45!=null?diagnostic_class45.result:null), (diagnostic_class45!=null?diagnostic_class45.node:null)));
            			groupError.add(intfValidator.NegativeDiagnoticClass((diagnostic_class45!=null?diagnostic_class45.result:null), (diagnostic_class45!=null?diagnostic_class45.node:null)));
            			groupError.add(intfValidator.NegativeIdle_Timeout((idle_timeout_value44!=null?idle_timeout_value44.result:null), (idle_timeout_value44!=null?idle_timeout_value44.node:null)));
            			
            			if (npfNetwork instanceof TokenInfoAware) {
            		    	((TokenInfoAware)npfNetwork).setTokenInfo((diagnostic_class45!=null?diagnostic_class45.node:null));
            			}
            			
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
        NPFNetworkRCR result = null;

        network_name_return network_name47 = null;

        node_name_return node_name48 = null;

        ldf_full_path_return ldf_full_path49 = null;

        hardware_name_return hardware_name50 = null;



        	NPFNetworkRCR npfNetworkRCR = new NPFNetworkRCR();
        	
        try {
            {
            pushFollow(FOLLOW_network_name_in_network_node_def21184);
            network_name47=network_name();

            state._fsp--;

            match(input,20,FOLLOW_20_in_network_node_def21186); 
            match(input,30,FOLLOW_30_in_network_node_def21193); 
            match(input,22,FOLLOW_22_in_network_node_def21196); 
            pushFollow(FOLLOW_node_name_in_network_node_def21198);
            node_name48=node_name();

            state._fsp--;

            match(input,18,FOLLOW_18_in_network_node_def21200); 
            match(input,31,FOLLOW_31_in_network_node_def21207); 
            match(input,22,FOLLOW_22_in_network_node_def21210); 
            pushFollow(FOLLOW_ldf_full_path_in_network_node_def21212);
            ldf_full_path49=ldf_full_path();

            state._fsp--;

            match(input,18,FOLLOW_18_in_network_node_def21214); 
            match(input,35,FOLLOW_35_in_network_node_def21223); 
            match(input,22,FOLLOW_22_in_network_node_def21225); 
            pushFollow(FOLLOW_hardware_name_in_network_node_def21227);
            hardware_name50=hardware_name();

            state._fsp--;

            match(input,18,FOLLOW_18_in_network_node_def21229); 
            match(input,25,FOLLOW_25_in_network_node_def21233); 

            		npfNetworkRCR.setNetworkName((network_name47!=null?network_name47.result:null));
            		npfNetworkRCR.setNodeName((node_name48!=null?node_name48.result:null));
            		npfNetworkRCR.setFileName((ldf_full_path49!=null?ldf_full_path49.result:null));
            		npfNetworkRCR.setHardwareName((hardware_name50!=null?hardware_name50.result:null));
            		
            		groupError.add(intfValidator.addNetwork((network_name47!=null?network_name47.result:null), (network_name47!=null?network_name47.node:null)));
            		groupError.add(intfValidator.addNodeInfo((node_name48!=null?node_name48.result:null), (ldf_full_path49!=null?ldf_full_path49.result:null)));
            		
            		if ("gpio".equals((hardware_name50!=null?hardware_name50.result:null))) {
                        npfNetworkRCR.setType(Utils.HardwareType.GPIO);
                        groupError.add(intfValidator.addHardware((hardware_name50!=null?hardware_name50.result:null), (hardware_name50!=null?hardware_name50.node:null)));
                    } 
            		else if ("slic".equals((hardware_name50!=null?hardware_name50.result:null))) {
                        npfNetworkRCR.setType(Utils.HardwareType.SLIC);
                        groupError.add(intfValidator.addHardware((hardware_name50!=null?hardware_name50.result:null), (hardware_name50!=null?hardware_name50.node:null)));
                    } 
            		else {
                        npfNetworkRCR.setType(Utils.HardwareType.SCI);
                        groupError.add(intfValidator.existHardware((hardware_name50!=null?hardware_name50.result:null), (hardware_name50!=null?hardware_name50.node:null)));
                    }
            		
            		if (npfNetworkRCR instanceof TokenInfoAware) {
        		    	((TokenInfoAware)npfNetworkRCR).setTokenInfo((ldf_full_path49!=null?ldf_full_path49.node:null));
            		}
            		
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
        NPFHardware result = null;

        List<NPFHardwareDetail> sci_def251 = null;



        	NPFHardware npfHardware = new NPFHardware();
        	
        try {
            {
            pushFollow(FOLLOW_sci_def2_in_lin_hardware_def21262);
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
        List<NPFHardwareDetail> result = null;

        CommonTree m_hardware_type=null;
        NPFHardwareDetail sci_detail_def252 = null;



        	List<NPFHardwareDetail> npfHardwareDetails = new ArrayList<NPFHardwareDetail>(); 
        	
        try {
            {
            m_hardware_type=(CommonTree)match(input,37,FOLLOW_37_in_sci_def21300); 
            match(input,20,FOLLOW_20_in_sci_def21302); 
            int cnt16=0;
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
            	    pushFollow(FOLLOW_sci_detail_def2_in_sci_def21310);
            	    sci_detail_def252=sci_detail_def2();

            	    state._fsp--;

            	    npfHardwareDetails.add(sci_detail_def252);

            	    }
            	    break;

            	default :
            	    if ( cnt16 >= 1 ) break loop16;
                        EarlyExitException eee =
                            new EarlyExitException(16, input);
                        throw eee;
                }
                cnt16++;
            } while (true);

            match(input,25,FOLLOW_25_in_sci_def21321); 
            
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
        NPFHardwareDetail result = null;

        sci_name_return sci_name53 = null;

        sci_chanel_number_return sci_chanel_number54 = null;

        timer_channel_number_return timer_channel_number55 = null;



        	NPFHardwareDetail npfHardwareDetail = new NPFHardwareDetail();
        	
        try {
            {
            pushFollow(FOLLOW_sci_name_in_sci_detail_def21345);
            sci_name53=sci_name();

            state._fsp--;

            match(input,20,FOLLOW_20_in_sci_detail_def21348); 
            match(input,38,FOLLOW_38_in_sci_detail_def21355); 
            match(input,22,FOLLOW_22_in_sci_detail_def21357); 
            pushFollow(FOLLOW_sci_chanel_number_in_sci_detail_def21359);
            sci_chanel_number54=sci_chanel_number();

            state._fsp--;

            match(input,18,FOLLOW_18_in_sci_detail_def21361); 
            int alt17=2;
            int LA17_0 = input.LA(1);

            if ( (LA17_0==47) ) {
                alt17=1;
            }
            switch (alt17) {
                case 1 :
                    {
                    match(input,47,FOLLOW_47_in_sci_detail_def21368); 
                    match(input,22,FOLLOW_22_in_sci_detail_def21370); 
                    pushFollow(FOLLOW_timer_channel_number_in_sci_detail_def21373);
                    timer_channel_number55=timer_channel_number();

                    state._fsp--;

                    match(input,18,FOLLOW_18_in_sci_detail_def21374); 

                    }
                    break;

            }

            match(input,25,FOLLOW_25_in_sci_detail_def21380); 

            		npfHardwareDetail.setName((sci_name53!=null?sci_name53.result:null));
            	    npfHardwareDetail.setSciChannel((sci_chanel_number54!=null?sci_chanel_number54.result:null));
            	    npfHardwareDetail.setTimerChannel((timer_channel_number55!=null?timer_channel_number55.result:null));
            	    
                    groupError.add(intfValidator.addHardware((sci_name53!=null?sci_name53.result:null), (sci_name53!=null?sci_name53.node:null)));
                    groupError.add(hardwareValidator.addChannel((sci_chanel_number54!=null?sci_chanel_number54.result:null), (sci_name53!=null?sci_name53.result:null), (sci_chanel_number54!=null?sci_chanel_number54.node:null)));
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
        public String result;
        public CommonTree node;
    };


    // $ANTLR start "xgate_support_status"
    public final xgate_support_status_return xgate_support_status() throws RecognitionException {
        xgate_support_status_return retval = new xgate_support_status_return();
        retval.start = input.LT(1);

        CommonTree m_xgate=null;

        try {
            {
            m_xgate=(CommonTree)input.LT(1);
            // accepts one of the tokens 'no', 'yes', 'YES', 'NO'
            if ( (input.LA(1)>=48 && input.LA(1)<=51) ) {
                input.consume();
                state.errorRecovery=false;
            }
            else {
                MismatchedSetException mse = new MismatchedSetException(null,input);
                throw mse;
            }


            }

            retval.result = (m_xgate!=null?m_xgate.getText():null);
            		  retval.node = m_xgate;
            		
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
        public Integer result;
        public CommonTree node;
    };


    // $ANTLR start "bus_clock_value"
    public final bus_clock_value_return bus_clock_value() throws RecognitionException {
        bus_clock_value_return retval = new bus_clock_value_return();
        retval.start = input.LT(1);

        CommonTree INT56=null;
        CommonTree HEX57=null;

        try {
            int alt18=2;
            int LA18_0 = input.LA(1);

            if ( (LA18_0==INT) ) {
                alt18=1;
            }
            else if ( (LA18_0==HEX) ) {
                alt18=2;
            }
            else {
                NoViableAltException nvae =
                    new NoViableAltException("", 18, 0, input);

                throw nvae;
            }
            switch (alt18) {
                case 1 :
                    {
                    INT56=(CommonTree)match(input,INT,FOLLOW_INT_in_bus_clock_value1418); 
                    retval.result = Utils.toInt(INT56);
                    		  retval.node = INT56;
                    		
                    }
                    break;
                case 2 :
                    {
                    HEX57=(CommonTree)match(input,HEX,FOLLOW_HEX_in_bus_clock_value1424); 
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
        public Integer result;
        public CommonTree node;
    };


    // $ANTLR start "period_value"
    public final period_value_return period_value() throws RecognitionException {
        period_value_return retval = new period_value_return();
        retval.start = input.LT(1);

        CommonTree INT58=null;
        CommonTree HEX59=null;

        try {
            int alt19=2;
            int LA19_0 = input.LA(1);

            if ( (LA19_0==INT) ) {
                alt19=1;
            }
            else if ( (LA19_0==HEX) ) {
                alt19=2;
            }
            else {
                NoViableAltException nvae =
                    new NoViableAltException("", 19, 0, input);

                throw nvae;
            }
            switch (alt19) {
                case 1 :
                    {
                    INT58=(CommonTree)match(input,INT,FOLLOW_INT_in_period_value1436); 

                    			  retval.result = Utils.toInt(INT58);
                    			  retval.node = INT58;
                    		
                    }
                    break;
                case 2 :
                    {
                    HEX59=(CommonTree)match(input,HEX,FOLLOW_HEX_in_period_value1442); 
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
        public String result;
        public CommonTree node;
    };


    // $ANTLR start "mcu_name"
    public final mcu_name_return mcu_name() throws RecognitionException {
        mcu_name_return retval = new mcu_name_return();
        retval.start = input.LT(1);

        CommonTree ID60=null;

        try {
            {
            ID60=(CommonTree)match(input,ID,FOLLOW_ID_in_mcu_name1454); 
             retval.result = (ID60!=null?ID60.getText():null);retval.node = ID60; 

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
        public Integer result;
        public CommonTree node;
    };


    // $ANTLR start "idle_timeout_value"
    public final idle_timeout_value_return idle_timeout_value() throws RecognitionException {
        idle_timeout_value_return retval = new idle_timeout_value_return();
        retval.start = input.LT(1);

        CommonTree INT61=null;
        CommonTree HEX62=null;

        try {
            int alt20=2;
            int LA20_0 = input.LA(1);

            if ( (LA20_0==INT) ) {
                alt20=1;
            }
            else if ( (LA20_0==HEX) ) {
                alt20=2;
            }
            else {
                NoViableAltException nvae =
                    new NoViableAltException("", 20, 0, input);

                throw nvae;
            }
            switch (alt20) {
                case 1 :
                    {
                    INT61=(CommonTree)match(input,INT,FOLLOW_INT_in_idle_timeout_value1466); 

                    			  retval.result = Utils.toInt(INT61);
                    			  retval.node = INT61;
                    		
                    }
                    break;
                case 2 :
                    {
                    HEX62=(CommonTree)match(input,HEX,FOLLOW_HEX_in_idle_timeout_value1472); 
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
        public String result;
        public CommonTree node;
    };


    // $ANTLR start "interface_of_name"
    public final interface_of_name_return interface_of_name() throws RecognitionException {
        interface_of_name_return retval = new interface_of_name_return();
        retval.start = input.LT(1);

        CommonTree ID63=null;

        try {
            {
            ID63=(CommonTree)match(input,ID,FOLLOW_ID_in_interface_of_name1484); 
             retval.result = (ID63!=null?ID63.getText():null);retval.node = ID63; 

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
        public String result;
        public CommonTree node;
    };


    // $ANTLR start "hardware_name"
    public final hardware_name_return hardware_name() throws RecognitionException {
        hardware_name_return retval = new hardware_name_return();
        retval.start = input.LT(1);

        CommonTree m_hardware_name1=null;
        CommonTree m_hardware_name2=null;
        CommonTree ID64=null;

        try {
            int alt21=3;
            switch ( input.LA(1) ) {
            case 42:
                {
                alt21=1;
                }
                break;
            case 43:
                {
                alt21=2;
                }
                break;
            case ID:
                {
                alt21=3;
                }
                break;
            default:
                NoViableAltException nvae =
                    new NoViableAltException("", 21, 0, input);

                throw nvae;
            }

            switch (alt21) {
                case 1 :
                    {
                    m_hardware_name1=(CommonTree)match(input,42,FOLLOW_42_in_hardware_name1538); 
                    retval.result = (m_hardware_name1!=null?m_hardware_name1.getText():null);
                    	 	 retval.node = m_hardware_name1;
                    	 	
                    }
                    break;
                case 2 :
                    {
                    m_hardware_name2=(CommonTree)match(input,43,FOLLOW_43_in_hardware_name1584); 
                    retval.result = (m_hardware_name2!=null?m_hardware_name2.getText():null);
                    	 	 retval.node = m_hardware_name2;
                    	 	
                    }
                    break;
                case 3 :
                    {
                    ID64=(CommonTree)match(input,ID,FOLLOW_ID_in_hardware_name1628); 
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
        public String result;
        public CommonTree node;
    };


    // $ANTLR start "ldf_full_path"
    public final ldf_full_path_return ldf_full_path() throws RecognitionException {
        ldf_full_path_return retval = new ldf_full_path_return();
        retval.start = input.LT(1);

        CommonTree STRING65=null;

        try {
            {
            STRING65=(CommonTree)match(input,STRING,FOLLOW_STRING_in_ldf_full_path1680); 
             retval.result = (STRING65!=null?STRING65.getText():null);retval.node = STRING65; 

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
        public String result;
        public CommonTree node;
    };


    // $ANTLR start "node_name"
    public final node_name_return node_name() throws RecognitionException {
        node_name_return retval = new node_name_return();
        retval.start = input.LT(1);

        CommonTree ID66=null;

        try {
            {
            ID66=(CommonTree)match(input,ID,FOLLOW_ID_in_node_name1693); 
             retval.result = (ID66!=null?ID66.getText():null);retval.node = ID66; 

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
        public String result;
        public CommonTree node;
    };


    // $ANTLR start "network_name"
    public final network_name_return network_name() throws RecognitionException {
        network_name_return retval = new network_name_return();
        retval.start = input.LT(1);

        CommonTree ID67=null;

        try {
            {
            ID67=(CommonTree)match(input,ID,FOLLOW_ID_in_network_name1705); 
             retval.result = (ID67!=null?ID67.getText():null);retval.node = ID67; 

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
        public String result;
        public CommonTree node;
    };


    // $ANTLR start "sci_name"
    public final sci_name_return sci_name() throws RecognitionException {
        sci_name_return retval = new sci_name_return();
        retval.start = input.LT(1);

        CommonTree ID68=null;

        try {
            {
            ID68=(CommonTree)match(input,ID,FOLLOW_ID_in_sci_name1718); 
             retval.result = (ID68!=null?ID68.getText():null);retval.node = ID68; 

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
        public String result;
        public CommonTree node;
    };


    // $ANTLR start "interface_type"
    public final interface_type_return interface_type() throws RecognitionException {
        interface_type_return retval = new interface_type_return();
        retval.start = input.LT(1);

        CommonTree ID69=null;

        try {
            {
            ID69=(CommonTree)match(input,ID,FOLLOW_ID_in_interface_type1730); 
             retval.result = (ID69!=null?ID69.getText():null);retval.node = ID69; 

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
        public String result;
        public CommonTree node;
    };


    // $ANTLR start "rx_pin_name"
    public final rx_pin_name_return rx_pin_name() throws RecognitionException {
        rx_pin_name_return retval = new rx_pin_name_return();
        retval.start = input.LT(1);

        CommonTree m_rx_pin_na1=null;
        CommonTree m_rx_pin_na2=null;
        CommonTree INT70=null;

        try {
            int alt22=3;
            switch ( input.LA(1) ) {
            case 52:
                {
                alt22=1;
                }
                break;
            case 53:
                {
                alt22=2;
                }
                break;
            case INT:
                {
                alt22=3;
                }
                break;
            default:
                NoViableAltException nvae =
                    new NoViableAltException("", 22, 0, input);

                throw nvae;
            }

            switch (alt22) {
                case 1 :
                    {
                    m_rx_pin_na1=(CommonTree)match(input,52,FOLLOW_52_in_rx_pin_name1783); 
                     retval.result = (m_rx_pin_na1!=null?m_rx_pin_na1.getText():null);retval.node = m_rx_pin_na1; 

                    }
                    break;
                case 2 :
                    {
                    m_rx_pin_na2=(CommonTree)match(input,53,FOLLOW_53_in_rx_pin_name1830); 
                     retval.result = (m_rx_pin_na2!=null?m_rx_pin_na2.getText():null);retval.node = m_rx_pin_na2; 

                    }
                    break;
                case 3 :
                    {
                    INT70=(CommonTree)match(input,INT,FOLLOW_INT_in_rx_pin_name1874); 
                    		  retval.result = (INT70!=null?INT70.getText():null);retval.node = INT70; 
                    		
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
        public String result;
        public CommonTree node;
    };


    // $ANTLR start "tx_pin_name"
    public final tx_pin_name_return tx_pin_name() throws RecognitionException {
        tx_pin_name_return retval = new tx_pin_name_return();
        retval.start = input.LT(1);

        CommonTree m_tx_pin_na1=null;
        CommonTree m_tx_pin_na2=null;
        CommonTree INT71=null;

        try {
            int alt23=3;
            switch ( input.LA(1) ) {
            case 52:
                {
                alt23=1;
                }
                break;
            case 53:
                {
                alt23=2;
                }
                break;
            case INT:
                {
                alt23=3;
                }
                break;
            default:
                NoViableAltException nvae =
                    new NoViableAltException("", 23, 0, input);

                throw nvae;
            }

            switch (alt23) {
                case 1 :
                    {
                    m_tx_pin_na1=(CommonTree)match(input,52,FOLLOW_52_in_tx_pin_name1967); 
                     retval.result = (m_tx_pin_na1!=null?m_tx_pin_na1.getText():null);retval.node = m_tx_pin_na1; 

                    }
                    break;
                case 2 :
                    {
                    m_tx_pin_na2=(CommonTree)match(input,53,FOLLOW_53_in_tx_pin_name2014); 
                     retval.result = (m_tx_pin_na2!=null?m_tx_pin_na2.getText():null);retval.node = m_tx_pin_na2; 

                    }
                    break;
                case 3 :
                    {
                    INT71=(CommonTree)match(input,INT,FOLLOW_INT_in_tx_pin_name2058); 
                     retval.result = (INT71!=null?INT71.getText():null);retval.node = INT71; 
                    		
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
        public String result;
        public CommonTree node;
    };


    // $ANTLR start "pin_assign_status"
    public final pin_assign_status_return pin_assign_status() throws RecognitionException {
        pin_assign_status_return retval = new pin_assign_status_return();
        retval.start = input.LT(1);

        CommonTree m_pin_assign=null;

        try {
            {
            m_pin_assign=(CommonTree)input.LT(1);
            // accepts one of the tokens 'no', 'yes', 'YES', 'NO'
            if ( (input.LA(1)>=48 && input.LA(1)<=51) ) {
                input.consume();
                state.errorRecovery=false;
            }
            else {
                MismatchedSetException mse = new MismatchedSetException(null,input);
                throw mse;
            }


            }

            retval.result = (m_pin_assign!=null?m_pin_assign.getText():null);
            		  retval.node = m_pin_assign;
            		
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
        public Integer result;
        public CommonTree node;
    };


    // $ANTLR start "sci_chanel_number"
    public final sci_chanel_number_return sci_chanel_number() throws RecognitionException {
        sci_chanel_number_return retval = new sci_chanel_number_return();
        retval.start = input.LT(1);

        CommonTree INT72=null;
        CommonTree HEX73=null;

        try {
            int alt24=2;
            int LA24_0 = input.LA(1);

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
                    INT72=(CommonTree)match(input,INT,FOLLOW_INT_in_sci_chanel_number2134); 

                    		  retval.result = Utils.toInt(INT72);
                    		  retval.node = INT72;
                    		
                    }
                    break;
                case 2 :
                    {
                    HEX73=(CommonTree)match(input,HEX,FOLLOW_HEX_in_sci_chanel_number2140); 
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
        public String result;
        public CommonTree node;
    };


    // $ANTLR start "slic_name"
    public final slic_name_return slic_name() throws RecognitionException {
        slic_name_return retval = new slic_name_return();
        retval.start = input.LT(1);

        CommonTree ID74=null;

        try {
            {
            ID74=(CommonTree)match(input,ID,FOLLOW_ID_in_slic_name2155); 
             retval.result = (ID74!=null?ID74.getText():null);retval.node = ID74; 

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
        public String result;
        public CommonTree node;
    };


    // $ANTLR start "gpio_name"
    public final gpio_name_return gpio_name() throws RecognitionException {
        gpio_name_return retval = new gpio_name_return();
        retval.start = input.LT(1);

        CommonTree ID75=null;

        try {
            {
            ID75=(CommonTree)match(input,ID,FOLLOW_ID_in_gpio_name2167); 
             retval.result = (ID75!=null?ID75.getText():null);retval.node = ID75; 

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
        public Integer result;
        public CommonTree node;
    };


    // $ANTLR start "timer_channel_number"
    public final timer_channel_number_return timer_channel_number() throws RecognitionException {
        timer_channel_number_return retval = new timer_channel_number_return();
        retval.start = input.LT(1);

        CommonTree INT76=null;
        CommonTree HEX77=null;

        try {
            int alt25=2;
            int LA25_0 = input.LA(1);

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
                    INT76=(CommonTree)match(input,INT,FOLLOW_INT_in_timer_channel_number2185); 

                    		  retval.result = Utils.toInt(INT76);
                    		  retval.node = INT76;
                    		
                    }
                    break;
                case 2 :
                    {
                    HEX77=(CommonTree)match(input,HEX,FOLLOW_HEX_in_timer_channel_number2191); 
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
        public Integer result;
        public CommonTree node;
    };


    // $ANTLR start "diagnostic_class"
    public final diagnostic_class_return diagnostic_class() throws RecognitionException {
        diagnostic_class_return retval = new diagnostic_class_return();
        retval.start = input.LT(1);

        CommonTree INT78=null;

        try {
            {
            INT78=(CommonTree)match(input,INT,FOLLOW_INT_in_diagnostic_class2202); 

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
        public String result;
        public CommonTree node;
    };


    // $ANTLR start "resynchronization_support"
    public final resynchronization_support_return resynchronization_support() throws RecognitionException {
        resynchronization_support_return retval = new resynchronization_support_return();
        retval.start = input.LT(1);

        CommonTree m_resynchronization_support=null;

        try {
            {
            m_resynchronization_support=(CommonTree)input.LT(1);
            // accepts one of the tokens 'no', 'yes', 'YES', 'NO'
            if ( (input.LA(1)>=48 && input.LA(1)<=51) ) {
                input.consume();
                state.errorRecovery=false;
            }
            else {
                MismatchedSetException mse = new MismatchedSetException(null,input);
                throw mse;
            }


            }

            retval.result = (m_resynchronization_support!=null?m_resynchronization_support.getText():null);
            		  retval.node = m_resynchronization_support;
            		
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


    protected DFA1 dfa1 = new DFA1(this);
    static final String DFA1_eotS =
        "\u0019\uffff";
    static final String DFA1_eofS =
        "\u0019\uffff";
    static final String DFA1_minS =
        "\u0001\u001a\u0001\u0014\u0001\uffff\u0001\u001b\u0001\u0016\u0001\u0004\u0002\u001c\u0001\u0012\u0001\u0006\u0001\u0016\u0001\u0014\u0001\u0004\u0001\u001e\u0001\u0012\u0001\u0016\u0002\u0006\u0001\u0012\u0001\u001f\u0001\u0016\u0001\u0007\u0001\u0012\u0001 \u0001\uffff";
    static final String DFA1_maxS =
        "\u0001%\u0001\u0014\u0001\uffff\u0001\u001b\u0001\u0016\u0001\u0005\u0002\u001c\u0001\u0012\u0001$\u0001\u0016\u0001\u0014\u0001\u0004\u0001\u001e\u0001\u0012\u0001\u0016\u0001$\u0001\u0006\u0001\u0012\u0001\u001f\u0001\u0016\u0001\u0007\u0001\u0012\u0001#\u0001\uffff";
    static final String DFA1_acceptS =
        "\u0002\uffff\u0001\u0002\u0015\uffff\u0001\u0001";
    static final String DFA1_specialS =
        "\u0019\uffff}>";
    static final String[] DFA1_transitionS = {
            "\u0001\u0001\n\uffff\u0001\u0002",
            "\u0001\u0003",
            "",
            "\u0001\u0004",
            "\u0001\u0005",
            "\u0001\u0006\u0001\u0007",
            "\u0001\b",
            "\u0001\b",
            "\u0001\t",
            "\u0001\u000b\u0016\uffff\u0001\n\u0006\uffff\u0001\u0002",
            "\u0001\f",
            "\u0001\r",
            "\u0001\u000e",
            "\u0001\u000f",
            "\u0001\u0010",
            "\u0001\u0011",
            "\u0001\u000b\u001d\uffff\u0001\u0002",
            "\u0001\u0012",
            "\u0001\u0013",
            "\u0001\u0014",
            "\u0001\u0015",
            "\u0001\u0016",
            "\u0001\u0017",
            "\u0001\u0018\u0002\uffff\u0001\u0002",
            ""
    };

    static final short[] DFA1_eot = DFA.unpackEncodedString(DFA1_eotS);
    static final short[] DFA1_eof = DFA.unpackEncodedString(DFA1_eofS);
    static final char[] DFA1_min = DFA.unpackEncodedStringToUnsignedChars(DFA1_minS);
    static final char[] DFA1_max = DFA.unpackEncodedStringToUnsignedChars(DFA1_maxS);
    static final short[] DFA1_accept = DFA.unpackEncodedString(DFA1_acceptS);
    static final short[] DFA1_special = DFA.unpackEncodedString(DFA1_specialS);
    static final short[][] DFA1_transition;

    static {
        int numStates = DFA1_transitionS.length;
        DFA1_transition = new short[numStates][];
        for (int i=0; i<numStates; i++) {
            DFA1_transition[i] = DFA.unpackEncodedString(DFA1_transitionS[i]);
        }
    }

    class DFA1 extends DFA {

        public DFA1(BaseRecognizer recognizer) {
            this.recognizer = recognizer;
            this.decisionNumber = 1;
            this.eot = DFA1_eot;
            this.eof = DFA1_eof;
            this.min = DFA1_min;
            this.max = DFA1_max;
            this.accept = DFA1_accept;
            this.special = DFA1_special;
            this.transition = DFA1_transition;
        }
        public String getDescription() {
            return "68:1: remain_def : ( old_group_def | new_group_def );";
        }
    }
 

    public static final BitSet FOLLOW_17_in_lin_npf_script_unit68 = new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_lin_npf_script_unit70 = new BitSet(new long[]{0x0000000000080000L});
    public static final BitSet FOLLOW_mcu_def_in_lin_npf_script_unit75 = new BitSet(new long[]{0x0000002004000000L});
    public static final BitSet FOLLOW_remain_def_in_lin_npf_script_unit81 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_old_group_def_in_remain_def92 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_new_group_def_in_remain_def99 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_network_def1_in_old_group_def110 = new BitSet(new long[]{0x0000000200000000L});
    public static final BitSet FOLLOW_interface_def_in_old_group_def116 = new BitSet(new long[]{0x00000C2000000000L});
    public static final BitSet FOLLOW_lin_hardware_def1_in_old_group_def122 = new BitSet(new long[]{0x0000100000000002L});
    public static final BitSet FOLLOW_timer_def_in_old_group_def129 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_lin_hardware_def2_in_new_group_def147 = new BitSet(new long[]{0x0000002004000000L});
    public static final BitSet FOLLOW_network_def2_in_new_group_def155 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_19_in_mcu_def180 = new BitSet(new long[]{0x0000000000100000L});
    public static final BitSet FOLLOW_20_in_mcu_def182 = new BitSet(new long[]{0x0000000000200000L});
    public static final BitSet FOLLOW_21_in_mcu_def190 = new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_mcu_def200 = new BitSet(new long[]{0x0000000000000040L});
    public static final BitSet FOLLOW_mcu_name_in_mcu_def206 = new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_mcu_def208 = new BitSet(new long[]{0x0000000000800000L});
    public static final BitSet FOLLOW_23_in_mcu_def215 = new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_mcu_def224 = new BitSet(new long[]{0x0000000000000030L});
    public static final BitSet FOLLOW_bus_clock_value_in_mcu_def230 = new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_mcu_def234 = new BitSet(new long[]{0x0000000003000000L});
    public static final BitSet FOLLOW_24_in_mcu_def242 = new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_mcu_def247 = new BitSet(new long[]{0x000F000000000000L});
    public static final BitSet FOLLOW_xgate_support_status_in_mcu_def253 = new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_mcu_def255 = new BitSet(new long[]{0x0000000002000000L});
    public static final BitSet FOLLOW_25_in_mcu_def261 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_26_in_network_def1290 = new BitSet(new long[]{0x0000000000100000L});
    public static final BitSet FOLLOW_20_in_network_def1292 = new BitSet(new long[]{0x0000000008000000L});
    public static final BitSet FOLLOW_27_in_network_def1298 = new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_network_def1300 = new BitSet(new long[]{0x0000000000000030L});
    public static final BitSet FOLLOW_idle_timeout_value_in_network_def1304 = new BitSet(new long[]{0x0000000010000000L});
    public static final BitSet FOLLOW_28_in_network_def1306 = new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_network_def1307 = new BitSet(new long[]{0x0000000020000040L});
    public static final BitSet FOLLOW_29_in_network_def1315 = new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_network_def1317 = new BitSet(new long[]{0x0000000000000010L});
    public static final BitSet FOLLOW_diagnostic_class_in_network_def1319 = new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_network_def1321 = new BitSet(new long[]{0x0000000020000040L});
    public static final BitSet FOLLOW_network_node_def1_in_network_def1330 = new BitSet(new long[]{0x0000000022000040L});
    public static final BitSet FOLLOW_25_in_network_def1340 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_network_name_in_network_node_def1365 = new BitSet(new long[]{0x0000000000100000L});
    public static final BitSet FOLLOW_20_in_network_node_def1367 = new BitSet(new long[]{0x0000000040000000L});
    public static final BitSet FOLLOW_30_in_network_node_def1374 = new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_network_node_def1377 = new BitSet(new long[]{0x0000000000000040L});
    public static final BitSet FOLLOW_node_name_in_network_node_def1379 = new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_network_node_def1381 = new BitSet(new long[]{0x0000000080000000L});
    public static final BitSet FOLLOW_31_in_network_node_def1388 = new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_network_node_def1393 = new BitSet(new long[]{0x0000000000000080L});
    public static final BitSet FOLLOW_ldf_full_path_in_network_node_def1395 = new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_network_node_def1397 = new BitSet(new long[]{0x0000000100000000L});
    public static final BitSet FOLLOW_32_in_network_node_def1406 = new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_network_node_def1408 = new BitSet(new long[]{0x0000000000000040L});
    public static final BitSet FOLLOW_interface_of_name_in_network_node_def1410 = new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_network_node_def1412 = new BitSet(new long[]{0x0000000002000000L});
    public static final BitSet FOLLOW_25_in_network_node_def1416 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_33_in_interface_def446 = new BitSet(new long[]{0x0000000000100000L});
    public static final BitSet FOLLOW_20_in_interface_def448 = new BitSet(new long[]{0x0000000000000040L});
    public static final BitSet FOLLOW_interface_detail_def_in_interface_def456 = new BitSet(new long[]{0x0000000002000040L});
    public static final BitSet FOLLOW_25_in_interface_def467 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_interface_of_name_in_interface_detail_def491 = new BitSet(new long[]{0x0000000000100000L});
    public static final BitSet FOLLOW_20_in_interface_detail_def493 = new BitSet(new long[]{0x0000000400000000L});
    public static final BitSet FOLLOW_34_in_interface_detail_def499 = new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_interface_detail_def501 = new BitSet(new long[]{0x0000000000000040L});
    public static final BitSet FOLLOW_interface_type_in_interface_detail_def503 = new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_interface_detail_def505 = new BitSet(new long[]{0x0000000800000000L});
    public static final BitSet FOLLOW_35_in_interface_detail_def512 = new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_interface_detail_def515 = new BitSet(new long[]{0x0000000000000040L});
    public static final BitSet FOLLOW_sci_name_in_interface_detail_def518 = new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_interface_detail_def520 = new BitSet(new long[]{0x0000001002000000L});
    public static final BitSet FOLLOW_36_in_interface_detail_def527 = new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_interface_detail_def529 = new BitSet(new long[]{0x000F000000000000L});
    public static final BitSet FOLLOW_resynchronization_support_in_interface_detail_def531 = new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_interface_detail_def533 = new BitSet(new long[]{0x0000000002000000L});
    public static final BitSet FOLLOW_25_in_interface_detail_def554 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_sci_def1_in_lin_hardware_def1583 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_slic_def_in_lin_hardware_def1595 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_gpio_def_in_lin_hardware_def1607 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_37_in_sci_def1643 = new BitSet(new long[]{0x0000000000100000L});
    public static final BitSet FOLLOW_20_in_sci_def1645 = new BitSet(new long[]{0x0000000000000040L});
    public static final BitSet FOLLOW_sci_detail_def1_in_sci_def1653 = new BitSet(new long[]{0x0000000002000040L});
    public static final BitSet FOLLOW_25_in_sci_def1664 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_sci_name_in_sci_detail_def1688 = new BitSet(new long[]{0x0000000000100000L});
    public static final BitSet FOLLOW_20_in_sci_detail_def1691 = new BitSet(new long[]{0x0000004000000000L});
    public static final BitSet FOLLOW_38_in_sci_detail_def1698 = new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_sci_detail_def1700 = new BitSet(new long[]{0x0000000000000030L});
    public static final BitSet FOLLOW_sci_chanel_number_in_sci_detail_def1702 = new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_sci_detail_def1704 = new BitSet(new long[]{0x0000008000000000L});
    public static final BitSet FOLLOW_39_in_sci_detail_def1710 = new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_sci_detail_def1712 = new BitSet(new long[]{0x000F000000000000L});
    public static final BitSet FOLLOW_pin_assign_status_in_sci_detail_def1715 = new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_sci_detail_def1716 = new BitSet(new long[]{0x0000010000000000L});
    public static final BitSet FOLLOW_40_in_sci_detail_def1725 = new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_sci_detail_def1730 = new BitSet(new long[]{0x0030000000000010L});
    public static final BitSet FOLLOW_rx_pin_name_in_sci_detail_def1734 = new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_sci_detail_def1735 = new BitSet(new long[]{0x0000020000000000L});
    public static final BitSet FOLLOW_41_in_sci_detail_def1742 = new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_sci_detail_def1745 = new BitSet(new long[]{0x0030000000000010L});
    public static final BitSet FOLLOW_tx_pin_name_in_sci_detail_def1751 = new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_sci_detail_def1752 = new BitSet(new long[]{0x0000000002000000L});
    public static final BitSet FOLLOW_25_in_sci_detail_def1757 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_42_in_slic_def787 = new BitSet(new long[]{0x0000000000100000L});
    public static final BitSet FOLLOW_20_in_slic_def789 = new BitSet(new long[]{0x0000000000000040L});
    public static final BitSet FOLLOW_slic_detail_def_in_slic_def797 = new BitSet(new long[]{0x0000000002000040L});
    public static final BitSet FOLLOW_25_in_slic_def810 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_slic_name_in_slic_detail_def834 = new BitSet(new long[]{0x0000000000100000L});
    public static final BitSet FOLLOW_20_in_slic_detail_def836 = new BitSet(new long[]{0x0000008000000000L});
    public static final BitSet FOLLOW_39_in_slic_detail_def843 = new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_slic_detail_def846 = new BitSet(new long[]{0x000F000000000000L});
    public static final BitSet FOLLOW_pin_assign_status_in_slic_detail_def849 = new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_slic_detail_def851 = new BitSet(new long[]{0x0000010000000000L});
    public static final BitSet FOLLOW_40_in_slic_detail_def858 = new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_slic_detail_def862 = new BitSet(new long[]{0x0030000000000010L});
    public static final BitSet FOLLOW_rx_pin_name_in_slic_detail_def865 = new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_slic_detail_def867 = new BitSet(new long[]{0x0000020000000000L});
    public static final BitSet FOLLOW_41_in_slic_detail_def877 = new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_slic_detail_def881 = new BitSet(new long[]{0x0030000000000010L});
    public static final BitSet FOLLOW_tx_pin_name_in_slic_detail_def884 = new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_slic_detail_def886 = new BitSet(new long[]{0x0000000002000000L});
    public static final BitSet FOLLOW_25_in_slic_detail_def891 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_43_in_gpio_def920 = new BitSet(new long[]{0x0000000000100000L});
    public static final BitSet FOLLOW_20_in_gpio_def922 = new BitSet(new long[]{0x0000000000000040L});
    public static final BitSet FOLLOW_gpio_detail_def_in_gpio_def930 = new BitSet(new long[]{0x0000000002000040L});
    public static final BitSet FOLLOW_25_in_gpio_def942 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_gpio_name_in_gpio_detail_def966 = new BitSet(new long[]{0x0000000000100000L});
    public static final BitSet FOLLOW_20_in_gpio_detail_def968 = new BitSet(new long[]{0x0000008000000000L});
    public static final BitSet FOLLOW_39_in_gpio_detail_def975 = new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_gpio_detail_def978 = new BitSet(new long[]{0x000F000000000000L});
    public static final BitSet FOLLOW_pin_assign_status_in_gpio_detail_def980 = new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_gpio_detail_def982 = new BitSet(new long[]{0x0000010000000000L});
    public static final BitSet FOLLOW_40_in_gpio_detail_def989 = new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_gpio_detail_def993 = new BitSet(new long[]{0x0030000000000010L});
    public static final BitSet FOLLOW_rx_pin_name_in_gpio_detail_def996 = new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_gpio_detail_def998 = new BitSet(new long[]{0x0000020000000000L});
    public static final BitSet FOLLOW_41_in_gpio_detail_def1008 = new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_gpio_detail_def1012 = new BitSet(new long[]{0x0030000000000010L});
    public static final BitSet FOLLOW_tx_pin_name_in_gpio_detail_def1015 = new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_gpio_detail_def1017 = new BitSet(new long[]{0x0000000002000000L});
    public static final BitSet FOLLOW_25_in_gpio_detail_def1022 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_44_in_timer_def1049 = new BitSet(new long[]{0x0000000000100000L});
    public static final BitSet FOLLOW_20_in_timer_def1051 = new BitSet(new long[]{0x0000200000000000L});
    public static final BitSet FOLLOW_45_in_timer_def1058 = new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_timer_def1060 = new BitSet(new long[]{0x0000000000000030L});
    public static final BitSet FOLLOW_period_value_in_timer_def1063 = new BitSet(new long[]{0x0000400000000000L});
    public static final BitSet FOLLOW_46_in_timer_def1065 = new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_timer_def1066 = new BitSet(new long[]{0x0000000002000000L});
    public static final BitSet FOLLOW_25_in_timer_def1071 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_26_in_network_def21094 = new BitSet(new long[]{0x0000000000100000L});
    public static final BitSet FOLLOW_20_in_network_def21096 = new BitSet(new long[]{0x0000000008000000L});
    public static final BitSet FOLLOW_27_in_network_def21102 = new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_network_def21104 = new BitSet(new long[]{0x0000000000000030L});
    public static final BitSet FOLLOW_idle_timeout_value_in_network_def21108 = new BitSet(new long[]{0x0000000010000000L});
    public static final BitSet FOLLOW_28_in_network_def21110 = new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_network_def21111 = new BitSet(new long[]{0x0000001020000040L});
    public static final BitSet FOLLOW_29_in_network_def21119 = new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_network_def21121 = new BitSet(new long[]{0x0000000000000010L});
    public static final BitSet FOLLOW_diagnostic_class_in_network_def21123 = new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_network_def21125 = new BitSet(new long[]{0x0000001020000040L});
    public static final BitSet FOLLOW_36_in_network_def21134 = new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_network_def21136 = new BitSet(new long[]{0x000F000000000000L});
    public static final BitSet FOLLOW_resynchronization_support_in_network_def21138 = new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_network_def21140 = new BitSet(new long[]{0x0000001020000040L});
    public static final BitSet FOLLOW_network_node_def2_in_network_def21149 = new BitSet(new long[]{0x0000001022000040L});
    public static final BitSet FOLLOW_25_in_network_def21159 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_network_name_in_network_node_def21184 = new BitSet(new long[]{0x0000000000100000L});
    public static final BitSet FOLLOW_20_in_network_node_def21186 = new BitSet(new long[]{0x0000000040000000L});
    public static final BitSet FOLLOW_30_in_network_node_def21193 = new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_network_node_def21196 = new BitSet(new long[]{0x0000000000000040L});
    public static final BitSet FOLLOW_node_name_in_network_node_def21198 = new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_network_node_def21200 = new BitSet(new long[]{0x0000000080000000L});
    public static final BitSet FOLLOW_31_in_network_node_def21207 = new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_network_node_def21210 = new BitSet(new long[]{0x0000000000000080L});
    public static final BitSet FOLLOW_ldf_full_path_in_network_node_def21212 = new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_network_node_def21214 = new BitSet(new long[]{0x0000000800000000L});
    public static final BitSet FOLLOW_35_in_network_node_def21223 = new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_network_node_def21225 = new BitSet(new long[]{0x00000C0000000040L});
    public static final BitSet FOLLOW_hardware_name_in_network_node_def21227 = new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_network_node_def21229 = new BitSet(new long[]{0x0000000002000000L});
    public static final BitSet FOLLOW_25_in_network_node_def21233 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_sci_def2_in_lin_hardware_def21262 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_37_in_sci_def21300 = new BitSet(new long[]{0x0000000000100000L});
    public static final BitSet FOLLOW_20_in_sci_def21302 = new BitSet(new long[]{0x0000000000000040L});
    public static final BitSet FOLLOW_sci_detail_def2_in_sci_def21310 = new BitSet(new long[]{0x0000000002000040L});
    public static final BitSet FOLLOW_25_in_sci_def21321 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_sci_name_in_sci_detail_def21345 = new BitSet(new long[]{0x0000000000100000L});
    public static final BitSet FOLLOW_20_in_sci_detail_def21348 = new BitSet(new long[]{0x0000004000000000L});
    public static final BitSet FOLLOW_38_in_sci_detail_def21355 = new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_sci_detail_def21357 = new BitSet(new long[]{0x0000000000000030L});
    public static final BitSet FOLLOW_sci_chanel_number_in_sci_detail_def21359 = new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_sci_detail_def21361 = new BitSet(new long[]{0x0000800002000000L});
    public static final BitSet FOLLOW_47_in_sci_detail_def21368 = new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_sci_detail_def21370 = new BitSet(new long[]{0x0000000000000030L});
    public static final BitSet FOLLOW_timer_channel_number_in_sci_detail_def21373 = new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_sci_detail_def21374 = new BitSet(new long[]{0x0000000002000000L});
    public static final BitSet FOLLOW_25_in_sci_detail_def21380 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_set_in_xgate_support_status1399 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_INT_in_bus_clock_value1418 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_HEX_in_bus_clock_value1424 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_INT_in_period_value1436 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_HEX_in_period_value1442 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_ID_in_mcu_name1454 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_INT_in_idle_timeout_value1466 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_HEX_in_idle_timeout_value1472 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_ID_in_interface_of_name1484 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_42_in_hardware_name1538 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_43_in_hardware_name1584 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_ID_in_hardware_name1628 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_STRING_in_ldf_full_path1680 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_ID_in_node_name1693 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_ID_in_network_name1705 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_ID_in_sci_name1718 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_ID_in_interface_type1730 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_52_in_rx_pin_name1783 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_53_in_rx_pin_name1830 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_INT_in_rx_pin_name1874 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_52_in_tx_pin_name1967 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_53_in_tx_pin_name2014 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_INT_in_tx_pin_name2058 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_set_in_pin_assign_status2113 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_INT_in_sci_chanel_number2134 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_HEX_in_sci_chanel_number2140 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_ID_in_slic_name2155 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_ID_in_gpio_name2167 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_INT_in_timer_channel_number2185 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_HEX_in_timer_channel_number2191 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_INT_in_diagnostic_class2202 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_set_in_resynchronization_support2215 = new BitSet(new long[]{0x0000000000000002L});

}
