package com.elnerix.ncftools.models.mcu;

import com.elnerix.ncftools.core.Utils;
import com.elnerix.ncftools.models.NCFModel;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.TreeSet;

/**
 * The MCUs the tool knows, read from mcu.properties beside this class. Each line is
 * "name = type ; version ; hardware kinds ; SCI register addresses", lists separated by spaces.
 */
public class MCUScript implements NCFModel {

	private List<MCUInfo> mcuInfos = new ArrayList<MCUInfo>();

	public static MCUScript load() throws IOException {
		Properties props = new Properties();
		InputStream in = MCUScript.class.getResourceAsStream("mcu.properties");
		if (in == null)
			throw new IOException("MCU data file mcu.properties is missing.");
		try {
			props.load(in);
		} finally {
			in.close();
		}
		MCUScript script = new MCUScript();
		for (String name : new TreeSet<String>(props.stringPropertyNames())) {
			String[] fields = props.getProperty(name).split(";");
			MCUInfo info = new MCUInfo(name, fields[0].trim(), fields[1].trim());
			for (String hw : fields[2].trim().split("\\s+"))
				info.getHardwareTypes().add(Utils.HardwareType.valueOf(hw));
			if (fields.length > 3 && fields[3].trim().length() > 0)
				for (String addr : fields[3].trim().split("\\s+"))
					info.getSciRegisterAddress().add(Utils.hexToInt(addr));
			script.mcuInfos.add(info);
		}
		return script;
	}

	public List<MCUInfo> getMcuInfos() {
		return mcuInfos;
	}

	/**
	 * @return the MCU of that name, or null when the name is null or unknown.
	 */
	public MCUInfo findMCUInfo(String mcuName) {
		if (mcuName != null)
			for (MCUInfo info : mcuInfos)
				if (mcuName.equals(info.getMcuName()))
					return info;
		return null;
	}
}
