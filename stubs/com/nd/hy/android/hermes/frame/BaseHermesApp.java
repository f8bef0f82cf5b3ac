// Stands in for the maker's Hermes application base: marks an Application whose exit the Hermes frame runs.
package com.nd.hy.android.hermes.frame;

public interface BaseHermesApp {
}
