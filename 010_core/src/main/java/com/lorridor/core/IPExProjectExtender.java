/*
 * Declares what a project extension provides: symbols and string options exchanged with scripts,
 * saving and loading its options through JDOM elements, reported configuration problems, and
 * callbacks as a project finishes loading.
 */
package com.lorridor.core;

import com.lorridor.utils.NonNull;
import com.lorridor.utils.Nullable;

import java.util.Collection;
import java.util.Map;

import org.jdom.Element;

public interface IPExProjectExtender {

    /**
     * Marked nullable, so callers must handle a missing map before reading symbols from it.
     */
    @Nullable
    Map<String, Object> getGlobalSymbolsForScripts();

    @Nullable
    Collection<String> getConfigurationProblems();

    boolean setProjectOptionFromScript(
            @NonNull String name, @NonNull String value);

    @Nullable
    String getProjectOptionForScript(@NonNull String name);

    boolean saveProjectOption(@NonNull Element projectOptionsElement);

    boolean loadProjectOption(
            @NonNull Element projectOptionElement, @NonNull Element projectOptionsElement);

    void allProjectOptionsLoadedFromDisk();

    boolean isLoadedDifferentComponentVersionAutomatically();

    boolean isAllComponentsLoadedAsUnsupported();

    @NonNull
    String getID();

    @Nullable
    String getProjectDescriptinForExport();

    void projectLoadCompleted();
}
