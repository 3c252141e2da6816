/*
 * Gathers the parsed content of one LDF file into a single object for the rest of the tool to
 * read. The header values (protocol version, speed, channel), the optional sections and the NPF
 * link are set from outside through setters. Nodes, signals, diagnostic signals, frames, node
 * attributes and schedule tables are created here empty and have no setters, so they are filled
 * through the objects their getters return. Readers must null-check the optional sections and the
 * header values before use, because they stay null until a setter runs.
 */
package com.elnerix.ncftools.models.ldf;

import com.elnerix.ncftools.models.NCFModel;
import com.elnerix.ncftools.models.TokenInfoAware;
import com.elnerix.ncftools.models.TokenInfoAwareImpl;
import com.elnerix.ncftools.models.npf.NPFNetworkRCR;

import java.util.List;

/**
 * One LDF file. The optional sections (event triggered, sporadic, diagnostic and dynamic frames)
 * stay null when the file has none; the others are empty. The protocol version keeps its quotes.
 * The speed is in kbps.
 */
public class LDFScript extends TokenInfoAwareImpl implements NCFModel, TokenInfoAware {

	private String linProtocolVersion;
	/**
	 * A Double in kbps, so 19.2 stands for 19200 bit/s in the generated tables. It is null until
	 * the parser sets it.
	 */
	private Double linSpeed;
	private String channelName;
	/**
	 * This object and the other sections built here with no setter remain the same instances for
	 * the script's lifetime, so references taken early stay valid while the parser fills them.
	 */
	private LDFNodes nodes = new LDFNodes();
	private LDFSignals signals = new LDFSignals();
	/**
	 * This is a separate LDFSignals from signals, so totalSignal on getSignals does not count
	 * diagnostic signals.
	 */
	private LDFSignals diagnosticSignals = new LDFSignals();
	private LDFFrames frames = new LDFFrames();
	private LDFSporadicFrames sporadicFrames;
	private LDFEventTriggeredFrames eventTriggeredFrames;
	private LDFDiagnosticFrames diagnosticFrames;
	/**
	 * A plain list rather than a section object. Like the other optional sections it is null when
	 * the file has none, so check for null before iterating.
	 */
	private List<Integer> dynamicFrames;
	private LDFNodeAttributes nodeAttributes = new LDFNodeAttributes();
	private LDFScheduleTables scheduleTables = new LDFScheduleTables();
	/** The NPF network entry that names this file. */
	private NPFNetworkRCR npfNetwork;

	public String getLinProtocolVersion() {
		return linProtocolVersion;
	}
	public void setLinProtocolVersion(String linProtocolVersion) {
		this.linProtocolVersion = linProtocolVersion;
	}
	public Double getLinSpeed() {
		return linSpeed;
	}
	public void setLinSpeed(Double linSpeed) {
		this.linSpeed = linSpeed;
	}
	public String getChannelName() {
		return channelName;
	}
	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}
	public LDFNodes getNodes() {
		return nodes;
	}
	public LDFSignals getSignals() {
		return signals;
	}
	public LDFSignals getDiagnosticSignals() {
		return diagnosticSignals;
	}
	public LDFFrames getFrames() {
		return frames;
	}
	public LDFSporadicFrames getSporadicFrames() {
		return sporadicFrames;
	}
	public void setSporadicFrames(LDFSporadicFrames sporadicFrames) {
		this.sporadicFrames = sporadicFrames;
	}
	public LDFEventTriggeredFrames getEventTriggeredFrames() {
		return eventTriggeredFrames;
	}
	public void setEventTriggeredFrames(LDFEventTriggeredFrames eventTriggeredFrames) {
		this.eventTriggeredFrames = eventTriggeredFrames;
	}
	public LDFDiagnosticFrames getDiagnosticFrames() {
		return diagnosticFrames;
	}
	public void setDiagnosticFrames(LDFDiagnosticFrames diagnosticFrames) {
		this.diagnosticFrames = diagnosticFrames;
	}
	public List<Integer> getDynamicFrames() {
		return dynamicFrames;
	}
	public void setDynamicFrames(List<Integer> dynamicFrames) {
		this.dynamicFrames = dynamicFrames;
	}
	public LDFNodeAttributes getNodeAttributes() {
		return nodeAttributes;
	}
	public LDFScheduleTables getScheduleTables() {
		return scheduleTables;
	}
	public NPFNetworkRCR getNpfNetwork() {
		return npfNetwork;
	}
	public void setNpfNetwork(NPFNetworkRCR npfNetwork) {
		this.npfNetwork = npfNetwork;
	}
}
