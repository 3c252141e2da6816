/*
 * Walks an already-built tree of an LGN script and fills an LGNScript with the node identifier and
 * the interfaces it declares, collecting validator errors along the way. The entry rule
 * lin_lgn_script_unit calls node_def and then interface_def. interface_def loops over
 * interface_node_def, and each of those calls sci_name and ldf_file_name and turns their text into
 * one LGNInterface. The script and the error collection are instance fields shared by all rules
 * and read afterwards through the getters. initValidator must run before any interface entry is
 * parsed, because interface_node_def calls the validator it stores.
 */
package com.elnerix.ncftools.core.lgn;

import com.elnerix.ncftools.core.validation.LGNInterfaceValidator;
import com.elnerix.ncftools.core.validation.LGNValidatorFactory;
import com.elnerix.ncftools.models.TokenInfoAware;
import com.elnerix.ncftools.models.error.LINGroupError;
import com.elnerix.ncftools.models.lgn.LGNInterface;
import com.elnerix.ncftools.models.lgn.LGNInterfaces;
import com.elnerix.ncftools.models.lgn.LGNScript;

import org.antlr.runtime.BitSet;
import org.antlr.runtime.EarlyExitException;
import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.RecognizerSharedState;
import org.antlr.runtime.tree.CommonTree;
import org.antlr.runtime.tree.TreeNodeStream;
import org.antlr.runtime.tree.TreeParser;
import org.antlr.runtime.tree.TreeRuleReturnScope;

public class LGNTree extends TreeParser {
    /**
     * Indexed by token type, so tokenNames[17] is 'Node', [18] '=', [19] ';', [20] 'Interfaces',
     * [21] '{', [22] '}' and [23] ':'; this explains the bare numbers passed to match below.
     */
    public static final String[] tokenNames = new String[] {
        "<invalid>", "<EOR>", "<DOWN>", "<UP>", "ID", "STRING", "INT", "EXPONENT", "FLOAT", "COMMENT", "WS", "ESC_SEQ", "HEX_DIGIT", "HEX", "CHAR", "UNICODE_ESC", "OCTAL_ESC", "'Node'", "'='", "';'", "'Interfaces'", "'{'", "'}'", "':'"
    };
    public static final int EXPONENT=7;
    public static final int T__23=23;
    public static final int T__22=22;
    public static final int T__21=21;
    public static final int UNICODE_ESC=15;
    public static final int T__20=20;
    public static final int OCTAL_ESC=16;
    public static final int CHAR=14;
    public static final int HEX_DIGIT=12;
    public static final int INT=6;
    public static final int FLOAT=8;
    public static final int ID=4;
    public static final int EOF=-1;
    public static final int T__19=19;
    public static final int WS=10;
    public static final int ESC_SEQ=11;
    public static final int T__18=18;
    public static final int T__17=17;
    public static final int HEX=13;
    public static final int COMMENT=9;
    public static final int STRING=5;

    /**
     * Starts from a fresh shared state, so the follow-set stack and error-recovery flags begin
     * empty.
     */
    public LGNTree(TreeNodeStream input) {
        this(input, new RecognizerSharedState());
    }
    public LGNTree(TreeNodeStream input, RecognizerSharedState state) {
        super(input, state);
    }


    public String[] getTokenNames() { return LGNTree.tokenNames; }
    public String getGrammarFileName() { return "D:\\data\\FSL_LIN 4.1\\eclipse_workspace\\NCFCore\\src\\com\\elnerix\\ncftools\\core\\lgn\\LGNTree.g"; }



    /**
     * Filled in place as rules run, so parsing twice with the same parser writes into the same
     * object.
     */
    private LGNScript lgnScript = new LGNScript();
    /**
     * Gathers only what the interface validator returns for each entry; syntax errors go through
     * reportError and are not added here.
     */
    private LINGroupError groupError = new LINGroupError();
    /**
     * Stays null until initValidator runs.
     */
    private LGNInterfaceValidator intfValidator;

    /**
     * Call before lin_lgn_script_unit; the validator taken from the factory is kept and used for
     * every interface entry.
     */
    public void initValidator(LGNValidatorFactory lgnFactory)
    {
        intfValidator = lgnFactory.getIntfValidator();
    }

    public LGNScript getLGNScript()
    {
        return lgnScript;
    }

    public LINGroupError getGroupError()
    {
        return groupError;
    }



    // $ANTLR start "lin_lgn_script_unit"
    // lin_lgn_script_unit : node_def interface_def ;
    public final void lin_lgn_script_unit() throws RecognitionException {
        LGNInterfaces interface_def1 = null;


        try {
            {
            // pushFollow records what may follow node_def for error recovery, and the decrement
            // after the call pops it again; each push must be paired with one pop or the follow
            // stack drifts.
            pushFollow(FOLLOW_node_def_in_lin_lgn_script_unit65);
            node_def();
            state._fsp--;

            pushFollow(FOLLOW_interface_def_in_lin_lgn_script_unit69);
            interface_def1=interface_def();
            state._fsp--;


            // Receives null when interface_def hit a recognition error, since that rule only sets
            // its result after the closing brace matches.
            lgnScript.setLgnInterfaces(interface_def1);

            }

        }
        catch (RecognitionException re) {
            // The exception is reported and the input is resynchronised, but it is not rethrown,
            // so the caller returns normally even after a mismatch.
            reportError(re);
            recover(input,re);
        }
    }
    // $ANTLR end "lin_lgn_script_unit"


    // $ANTLR start "node_def"
    // node_def : 'Node' '=' node_name= ID ';' ;
    public final void node_def() throws RecognitionException {
        CommonTree node_name=null;

        try {
            {
            // Matches 'Node', '=', the identifier and ';' in that order; only the identifier node
            // is kept, for its text.
            match(input,17,FOLLOW_17_in_node_def84); 
            match(input,18,FOLLOW_18_in_node_def86); 
            node_name=(CommonTree)match(input,ID,FOLLOW_ID_in_node_def90); 
            match(input,19,FOLLOW_19_in_node_def92); 

            lgnScript.setNodeIdentifier(node_name!=null?node_name.getText():null);

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
    }
    // $ANTLR end "node_def"


    // $ANTLR start "interface_def"
    // interface_def returns [LGNInterfaces result] : 'Interfaces' '{' ( interface_node_def )+ '}' ;
    public final LGNInterfaces interface_def() throws RecognitionException {
        LGNInterfaces result = null;

        LGNInterface interface_node_def1 = null;



        // Collects entries as they are parsed; it becomes the result only once '}' has matched.
        LGNInterfaces lgnInterfaces = new LGNInterfaces();

        try {
            {
            match(input,20,FOLLOW_20_in_interface_def115); 
            match(input,21,FOLLOW_21_in_interface_def117); 
            // ( interface_node_def )+
            int cnt1=0;
            // Example: with two entries before '}', LA(1) is ID twice, so two entries are added
            // and cnt1 reaches 2; then LA(1) is 22, alt1 stays 2 and the loop breaks. If '}'
            // follows '{' directly, cnt1 is 0 and an EarlyExitException is thrown, caught below,
            // and the rule returns null.
            loop1:
            do {
                int alt1=2;
                int LA1_0 = input.LA(1);

                // Only an ID can start an entry, so any other lookahead ends the loop.
                if ( (LA1_0==ID) ) {
                    alt1=1;
                }


                switch (alt1) {
            	case 1 :
            	    // interface_node_def
            	    {
            	    pushFollow(FOLLOW_interface_node_def_in_interface_def126);
            	    interface_node_def1=interface_node_def();
            	    state._fsp--;


            	        lgnInterfaces.addLgnInterface(interface_node_def1);

            	    }
            	    break;

            	default :
            	    if ( cnt1 >= 1 ) break loop1;
                        EarlyExitException eee =
                            new EarlyExitException(1, input);
                        throw eee;
                }
                cnt1++;
            } while (true);

            match(input,22,FOLLOW_22_in_interface_def135); 

                    result = lgnInterfaces;

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        return result;
    }
    // $ANTLR end "interface_def"


    // $ANTLR start "interface_node_def"
    // interface_node_def returns [LGNInterface result] : sci_name ':' ldf_file_name ';' ;
    public final LGNInterface interface_node_def() throws RecognitionException {
        LGNInterface result = null;

        sci_name_return sci_name2 = null;

        ldf_file_name_return ldf_file_name3 = null;



        // Built before matching; if a match fails, this partly filled object is dropped and null
        // is returned.
        LGNInterface lgnInterface = new LGNInterface();

        try {
            {
            pushFollow(FOLLOW_sci_name_in_interface_node_def160);
            sci_name2=sci_name();
            state._fsp--;

            match(input,23,FOLLOW_23_in_interface_node_def162); 
            pushFollow(FOLLOW_ldf_file_name_in_interface_node_def164);
            ldf_file_name3=ldf_file_name();
            state._fsp--;

            match(input,19,FOLLOW_19_in_interface_node_def166); 


                  // Both values come from return scopes that are never null, but their fields are
                  // null when sci_name or ldf_file_name recovered from a mismatch, and that null
                  // is passed on.
                  lgnInterface.setSciName(sci_name2!=null?sci_name2.result:null);
                  lgnInterface.setFileName(ldf_file_name3!=null?ldf_file_name3.result:null);
                  // The validator receives each name with its tree node in source order, and
                  // whatever it returns is added to groupError.
                  groupError.add(intfValidator.addInterface(sci_name2!=null?sci_name2.result:null, sci_name2!=null?sci_name2.node:null));

                  // Token info is set only when LGNInterface implements TokenInfoAware; the
                  // sci_name node is used, so position data points at the name rather than the
                  // file name.
                  if (lgnInterface instanceof TokenInfoAware)
                  {
                    ((TokenInfoAware)lgnInterface).setTokenInfo(sci_name2!=null?sci_name2.node:null);
                  }

                  result = lgnInterface;

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        return result;
    }
    // $ANTLR end "interface_node_def"

    public static class sci_name_return extends TreeRuleReturnScope {
        public String result;
        public CommonTree node;
    };

    // $ANTLR start "sci_name"
    // sci_name returns [String result, CommonTree node] : ID ;
    public final LGNTree.sci_name_return sci_name() throws RecognitionException {
        LGNTree.sci_name_return retval = new LGNTree.sci_name_return();
        // start is set to the upcoming node before matching so the return scope records where the
        // rule began.
        retval.start = input.LT(1);

        CommonTree ID4=null;

        try {
            {
            ID4=(CommonTree)match(input,ID,FOLLOW_ID_in_sci_name185); 

                  // ID4 is null only if match threw, and in that case this line is skipped, so the
                  // null guard never changes the outcome here.
                  retval.result = ID4!=null?ID4.getText():null;
                  retval.node = ID4;

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        return retval;
    }
    // $ANTLR end "sci_name"

    public static class ldf_file_name_return extends TreeRuleReturnScope {
        /**
         * Same shape as sci_name_return, but interface_node_def reads only result from it.
         */
        public String result;
        public CommonTree node;
    };

    // $ANTLR start "ldf_file_name"
    // ldf_file_name returns [String result, CommonTree node] : STRING ;
    public final LGNTree.ldf_file_name_return ldf_file_name() throws RecognitionException {
        LGNTree.ldf_file_name_return retval = new LGNTree.ldf_file_name_return();
        retval.start = input.LT(1);

        CommonTree STRING5=null;

        try {
            {
            // The STRING node's text is stored exactly as getText returns it; no trimming happens
            // in this rule.
            STRING5=(CommonTree)match(input,STRING,FOLLOW_STRING_in_ldf_file_name197); 

                  retval.result = STRING5!=null?STRING5.getText():null;
                  retval.node = STRING5;

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        return retval;
    }
    // $ANTLR end "ldf_file_name"


    public static final BitSet FOLLOW_node_def_in_lin_lgn_script_unit65 = new BitSet(new long[]{0x0000000000100000L});
    /**
     * Follow sets, one per rule or token reference above, consulted by pushFollow and match when
     * recovering from a mismatch.
     */
    public static final BitSet FOLLOW_interface_def_in_lin_lgn_script_unit69 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_17_in_node_def84 = new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_node_def86 = new BitSet(new long[]{0x0000000000000010L});
    public static final BitSet FOLLOW_ID_in_node_def90 = new BitSet(new long[]{0x0000000000080000L});
    public static final BitSet FOLLOW_19_in_node_def92 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_20_in_interface_def115 = new BitSet(new long[]{0x0000000000200000L});
    public static final BitSet FOLLOW_21_in_interface_def117 = new BitSet(new long[]{0x0000000000000010L});
    public static final BitSet FOLLOW_interface_node_def_in_interface_def126 = new BitSet(new long[]{0x0000000000400010L});
    public static final BitSet FOLLOW_22_in_interface_def135 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_sci_name_in_interface_node_def160 = new BitSet(new long[]{0x0000000000800000L});
    public static final BitSet FOLLOW_23_in_interface_node_def162 = new BitSet(new long[]{0x0000000000000020L});
    public static final BitSet FOLLOW_ldf_file_name_in_interface_node_def164 = new BitSet(new long[]{0x0000000000080000L});
    public static final BitSet FOLLOW_19_in_interface_node_def166 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_ID_in_sci_name185 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_STRING_in_ldf_file_name197 = new BitSet(new long[]{0x0000000000000002L});

}
