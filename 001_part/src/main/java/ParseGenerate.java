/*
 * Runs external command lines and writes formatted text lines into files. Parser and Generate
 * start a process from a command string, capture its standard output line by line into a two-row
 * array, and echo each line to the console. The Write_* helpers all go through Split, which stores
 * the target file name and up to five arguments in shared static fields; each then formats those
 * arguments with one of the static patterns and appends the result through Write. Because every
 * helper reads the statics that its own Split call just set, calls must not interleave across
 * threads.
 */
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;

public class ParseGenerate {
	/**
	 * Indent levels b1 to b4 prefix 0, 3, 6 and 9 spaces and shrink the field width by the same
	 * amount, so later columns line up: b1_c pads to 60, b2_c to 3+57=60, b3_c to 6+54=60, and
	 * every _e pattern puts "=" after 32 characters.
	 */
	static String b1_n = "%s\n";
	static String b1_c = "%-60s %s\n";
	static String b1_e = "%-32s = %s\n";
	static String b2_c = "   %-57s %s\n";
	static String b2_n = "   %s\n";
	static String b2_e = "   %-29s = %s\n";
	static String b2_q = "   %-29s = %-25s %s\n";
	static String b3_c = "      %-54s %s\n";
	static String b3_n = "      %s\n";
	static String b3_e = "      %-26s = %s\n";	
	static String b3_q = "      %-26s = %-25s %s\n";
	static String b4_n = "         %s\n";
	static String b4_e = "         %-23s = %s\n";	
	/**
	 * Takes five arguments, the most that params can hold.
	 */
	static String signal = "   %-30s: %2s, %35s, %20s, %s\n";
	static String uframename = "   %-20s: %4s, %-20s, %4s {\n";
	static String uframesignal = "      %-20s, %s\n";
	static String sframe = "   %-20s: %s\n";
	static String etframe = "   %-20s: %20s, %4s, %s\n";
	static String etframe20 = "   %-20s: %4s, %s\n";
	static String schframe = "      %-50s delay %2s ms;\n";
	
	/**
	 * Set by each Split call and read immediately after by the Write_* helper that called it.
	 */
	static String AddFile = null;
	/**
	 * Split fills this from index 0, so an input with more than five "#"-separated arguments would
	 * index past the array; slots beyond SizePramas are not cleared between calls.
	 */
	static String[] params = new String[5];
	static int SizePramas = 0;
	
	//create a general processing flow
	public static String [][] Parser (Object component, String cmd)
	{
		// Only row 1 is filled here, one captured line per index; more than 50000 output lines
		// would index past the array.
		String [][] result = new String [2][50000];
		Process p;
		int i=0;
		// ">>>" separates argument tokens and no shell is involved, so "tool>>>-o>>>out.txt" runs
		// tool with the two arguments "-o" and "out.txt".
		String [] tokens = cmd.split(">>>");
		try {
			// Standard error goes straight to this process's own error stream, so only standard
			// output has to be drained here.
			p = new ProcessBuilder(tokens).redirectError(ProcessBuilder.Redirect.INHERIT).start();
			BufferedReader input = new BufferedReader (new InputStreamReader(p.getInputStream()));  
			try {
		    String line = null;  
		    // Reads until the child closes its output; lines stay in order, line n at index n.
		    while ((line = input.readLine()) != null) {
		    	result [1][i] = line;
		    	System.out.println(line);  
		    	i++;
		    }				
			} finally {
				input.close();
				// Closing the child's input stream tells it no input will come.
				p.getOutputStream().close();
			}
			// Waiting happens only after output is fully read; the exit code is not checked.
			p.waitFor();
		} catch (IOException e) {
			// On an I/O error the lines read so far are still returned.
			e.printStackTrace();
		} catch (InterruptedException e) {
			// Restores the interrupt flag so callers can see it.
			Thread.currentThread().interrupt();
		}
		return result;
	}
	public static String [][] Generate (Object component, String cmd)
	{
		String [][] result = new String [2][50000];
		Process p;
		int i=0;
		String [] command = new String [2];
		command [1] = cmd;
		String [] tokens = cmd.split(">>>");
		try {
			p = new ProcessBuilder(tokens).redirectError(ProcessBuilder.Redirect.INHERIT).start();
			BufferedReader input = new BufferedReader (new InputStreamReader(p.getInputStream()));  
			try {
		    String line = null;  
		    while ((line = input.readLine()) != null) {
		    	// The isEmpty check must come first, since charAt(0) on an empty line throws; a
		    	// line such as "%define x 1" lands in row 1, any other line in row 0 at the same
		    	// index, leaving the other row null there.
		    	if (!line.isEmpty() && line.charAt(0)=='%'){
		    		result [1][i] = line;
		    	}else {
		    		result [0][i] = line;
		    	}
		    	System.out.println(line);  
		    	i++;
		    }				
			} finally {
				input.close();
				p.getOutputStream().close();
			}
			p.waitFor();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		return result;
	}
	/**
	 * mode true appends to the file and false truncates it first; I/O errors are printed and not
	 * rethrown.
	 */
	public static void Write (String linkfile, String data, boolean mode){
		File file = new File(linkfile);
		try {
			if (!( file.exists()) ) { 
				file.createNewFile(); 
			} 
			FileWriter writer = new FileWriter(file, mode);
			BufferedWriter bw = new BufferedWriter(writer);
			bw.write(data);
			// Closing flushes the buffered text to disk.
			bw.close();				
		} catch (IOException e) {
			e.printStackTrace();
		}		
	}
	
	/**
	 * Returns an empty array whether or not the file existed or was removed.
	 */
	public static String [][] Delete (Object component, String linkfile)
	{
		String [][] result = new String [2][2];
		File file = new File(linkfile);
		if (file.exists()){
			file.delete();
		}
		return result;
	}
	
	public static String [][] Replace (Object component, String line)
	{
		String [][] result = new String [2][2];
		// For example "my file" becomes "%define _output MY_FILE" in result[1][0].
		String out=line.replace(" ", "_").toUpperCase();
		result [1][0] = "%define _output "+out;		
		return result;
	}
	
	// splits "file # param1 # param2 ..." into AddFile and params
	public static void Split (String st){
		// The separator is "#" with any run of spaces or parentheses on either side, so "out.txt #
		// a # b" gives AddFile "out.txt", params "a" and "b", and SizePramas 2.
		String[] spl= st.split("[( )]*#[( )]*");
		AddFile = spl[0];
		SizePramas = spl.length - 1;
		for (int i=0; i<SizePramas; i++) {
			params[i] = spl[i+1];
		}				
	}

	public static String [][] File_information (Object component, String st){
		String [][] result = new String [2][3];
		// Backslashes become "/" before splitting, so "C:\dir\a.txt" yields the segments "C:",
		// "dir" and "a.txt".
		String[] spl = st.replace("\\", "/").split("/");
		int size = spl.length;
		String FileName = spl[size-1];
		// The extension is the text between the first and second dot, so "a.tar.gz" gives "tar",
		// and a name needs at least one dot for index 1 to exist.
		String [] spl1 = FileName.replace(".", "/").split("/");
 		String ExtensionFile = spl1[1];
		String PathFile = "";
		for (int i=0; i<(size-1); i++){
			// The directory is rebuilt with backslashes and a trailing one, for example "C:\dir\".
			PathFile += spl[i]+"\\";
		}
		result [1][0] = "%define _FileName "+FileName;
		result [1][1] = "%define _PathFile "+PathFile;
		result [1][2] = "%define _ExtenFile "+ExtensionFile;
		// Prints the segment count followed by the three define lines.
		System.out.println(size);
		System.out.println(result [1][0]);
		System.out.println(result [1][1]);
		System.out.println(result [1][2]);
		return result;
	}
	
	public static String [][] Clear_file (Object component, String st){
		String [][] result = new String [2][2];		
		Split (st);	
		// Writing an empty string in overwrite mode leaves the file at zero length.
		Write (AddFile, "", false);		
		return result;
	}
	public static String [][] Write_b1_n (Object component, String st){
		String [][] result = new String [2][2];		
		Split (st);
		// Only the first argument is used; any others are ignored.
		String w = String.format(b1_n, params[0]);
		Write (AddFile, w, true);
		return result;		
	}	
	public static String [][] Write_b1_c (Object component, String st){
		String [][] result = new String [2][2];
		Split (st);
		String w = String.format(b1_c, params[0], params[1]);
		Write (AddFile, w, true);
		return result;		
	}
	public static String [][] Write_b1_e (Object component, String st){
		String [][] result = new String [2][2];
		Split (st);
		String w = String.format(b1_e, params[0], params[1]);
		Write (AddFile, w, true);
		return result;		
	}
	public static String [][] Write_b2_c (Object component, String st){
		String [][] result = new String [2][2];
		Split (st);
		String w = String.format(b2_c, params[0], params[1]);
		Write (AddFile, w, true);
		return result;		
	}	
	public static String [][] Write_b2_n (Object component, String st){
		String [][] result = new String [2][2];	
		Split (st);
		String w = String.format(b2_n, params[0]);
		Write (AddFile, w, true);
		return result;		
	}	
	public static String [][] Write_b2_e (Object component, String st){
		String [][] result = new String [2][2];	
		Split (st);
		String w = String.format(b2_e, params[0], params[1]);
		Write (AddFile, w, true);
		return result;		
	}	
	public static String [][] Write_b2_q (Object component, String st){
		String [][] result = new String [2][2];	
		Split (st);
		String w = String.format(b2_q, params[0], params[1], params[2]);
		Write (AddFile, w, true);
		return result;		
	}
	public static String [][] Write_b3_c (Object component, String st){
		String [][] result = new String [2][2];	
		Split (st);
		String w = String.format(b3_c, params[0], params[1]);
		Write (AddFile, w, true);
		return result;		
	}	
	public static String [][] Write_b3_p (Object component, String st){
		String [][] result = new String [2][2];	
		Split (st);
		// " %;" is appended to the first argument before padding; as argument text the "%" is
		// copied literally, so "x" becomes "x %;" padded to 54 characters, followed by the second
		// argument.
		String w = String.format(b3_c, params[0]+" %;", params[1]);
		Write (AddFile, w, true);
		return result;		
	}	
	public static String [][] Write_b3_n (Object component, String st){
		String [][] result = new String [2][2];	
		Split (st);
		String w = String.format(b3_n, params[0]);
		Write (AddFile, w, true);
		return result;		
	}
	public static String [][] Write_b3_e (Object component, String st){
		String [][] result = new String [2][2];	
		Split (st);
		String w = String.format(b3_e, params[0], params[1]);
		Write (AddFile, w, true);
		return result;		
	}
	public static String [][] Write_b3_q (Object component, String st){
		String [][] result = new String [2][2];	
		Split (st);
		String w = String.format(b3_q, params[0], params[1], params[2]);
		Write (AddFile, w, true);
		return result;		
	}
	public static String [][] Write_b4_n (Object component, String st){
		String [][] result = new String [2][2];	
		Split (st);
		String w = String.format(b4_n, params[0]);
		Write (AddFile, w, true);
		return result;		
	}	
	public static String [][] Write_b4_e (Object component, String st){
		String [][] result = new String [2][2];	
		Split (st);
		String w = String.format(b4_e, params[0], params[1]);
		Write (AddFile, w, true);
		return result;		
	}		
	public static String [][] Write_signal (Object component, String st){
		String [][] result = new String [2][2];	
		Split (st);
		// Needs all five arguments, which fills params completely.
		String w = String.format(signal, params[0], params[1], 
				params[2], params[3], params[4]);
		Write (AddFile, w, true);
		return result;		
	}
	
	public static String [][] Write_diagnostic_signal (Object component, String st){
		String [][] result = new String [2][2];	
		// Split runs only to set AddFile; the block written is fixed text and ignores any
		// arguments.
		Split (st);
		String w = "/* ----------DIAGNOSTIC SIGNAL DEFINITIONS---------- */\n"+
"Diagnostic_signals {\n"+  
"   /* MasterReq Reserved Signals */\n"+  
"   MasterReqB0         :    8,   0;\n"+  
"   MasterReqB1         :    8,   0;\n"+  
"   MasterReqB2         :    8,   0;\n"+  
"   MasterReqB3         :    8,   0;\n"+  
"   MasterReqB4         :    8,   0;\n"+  
"   MasterReqB5         :    8,   0;\n"+  
"   MasterReqB6         :    8,   0;\n"+  
"   MasterReqB7         :    8,   0;\n"+  
"   /* SlaveResp Reserved Signals */\n"+  
"   SlaveRespB0         :    8,   0;\n"+  
"   SlaveRespB1         :    8,   0;\n"+  
"   SlaveRespB2         :    8,   0;\n"+  
"   SlaveRespB3         :    8,   0;\n"+  
"   SlaveRespB4         :    8,   0;\n"+  
"   SlaveRespB5         :    8,   0;\n"+  
"   SlaveRespB6         :    8,   0;\n"+  
"   SlaveRespB7         :    8,   0;\n"+  
"}\n";
		Write (AddFile, w, true);
		return result;		
	}
	
	public static String [][] Write_diagnostic_frame (Object component, String st){
		String [][] result = new String [2][2];	
		// As with the signal block, only AddFile comes from the input.
		Split (st);
		String w = "/* ----------DIAGNOSTIC FRAME DEFINITIONS---------- */\n"+
"Diagnostic_frames {\n"+ 
"   MasterReq           : 0x3C {\n"+  
"      MasterReqB0         , 0;\n"+  
"      MasterReqB1         , 8;\n"+  
"      MasterReqB2         , 16;\n"+  
"      MasterReqB3         , 24;\n"+  
"      MasterReqB4         , 32;\n"+  
"      MasterReqB5         , 40;\n"+  
"      MasterReqB6         , 48;\n"+  
"      MasterReqB7         , 56;\n"+  
"   }\n"+  
"   SlaveResp           : 0x3D {\n"+  
"      SlaveRespB0         , 0;\n"+  
"      SlaveRespB1         , 8;\n"+  
"      SlaveRespB2         , 16;\n"+  
"      SlaveRespB3         , 24;\n"+  
"      SlaveRespB4         , 32;\n"+  
"      SlaveRespB5         , 40;\n"+  
"      SlaveRespB6         , 48;\n"+  
"      SlaveRespB7         , 56;\n"+  
"   }\n"+  
"}\n"+
"";
		Write (AddFile, w, true);
		return result;		
	}
	
	
	public static String [][] Write_uframename (Object component, String st){
		String [][] result = new String [2][2];	
		Split (st);
		// The pattern ends with " {" and this method writes no closing brace.
		String w = String.format(uframename, params[0],params[1],params[2],params[3]);
		Write (AddFile, w, true);
		return result;		
	}
	
	public static String [][] Write_uframesignal (Object component, String st){
		String [][] result = new String [2][2];	
		Split (st);
		// Writes one line at the deeper six-space indent, below the level of a uframename header.
		String w = String.format(uframesignal, params[0], params[1]);
		Write (AddFile, w, true);
		return result;		
	}	
	public static String [][] Write_sframe (Object component, String st){
		String [][] result = new String [2][2];	
		Split (st);
		String w = String.format(sframe, params[0], params[1]);
		Write (AddFile, w, true);
		return result;		
	}	
	
	public static String [][] Write_etframe (Object component, String st){
		String [][] result = new String [2][2];	
		Split (st);
		String w = String.format(etframe, params[0], params[1], params[2], params[3]);
		Write (AddFile, w, true);
		return result;		
	}
	
	public static String [][] Write_etframe20 (Object component, String st){
		String [][] result = new String [2][2];	
		Split (st);
		// Three-argument form of etframe without its wide second column.
		String w = String.format(etframe20, params[0], params[1], params[2]);
		Write (AddFile, w, true);
		return result;		
	}
	
	public static String [][] Write_schframe (Object component, String st){
		String [][] result = new String [2][2];	
		Split (st);
		// The second argument is padded to two characters before " ms;", so "5" gives "delay  5
		// ms;".
		String w = String.format(schframe, params[0], params[1]);
		Write (AddFile, w, true);
		return result;		
	}
	
	public static void main(String[] args) {
	}
}
