/*
 * Builds a suite of two products, App and Lib, under one line item with two prereqs, and drives it
 * through prereq checks, silent install runs and configure runs. Each product step appends
 * "key.step" to the static list done, and a product whose key is in failing reports a failed
 * install. The static lists let RecordingProduct report to the test without holding a reference to
 * it.
 */
package com.ibm.rtpwid.suite;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.rtpwid.util.MessageTrace2;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import unnamed.InstallProperties;

/** The suite model and its install and configure runs, with test products AppTSTProduct and LibTSTProduct. */
class IMSuiteTest {

  /**
   * Filled in call order by the products and by the suite's configure, and cleared before each
   * test.
   */
  static final List<String> done = new ArrayList<>();
  static final List<String> failing = new ArrayList<>();

  /**
   * JUnit makes a new test instance for each test method, so each test starts with empty install
   * properties.
   */
  InstallProperties ip = new InstallProperties();
  TestSuite suite;

  @BeforeAll
  static void initTrace() {
    MessageTrace2.initDefault();
  }

  @BeforeEach
  void setUp() {
    done.clear();
    failing.clear();
    suite = new TestSuite(ip);
    suite.setInstallSilent(true);
  }

  @Test
  void checkPrereqsMarksSatisfiersAndReportsTheRest() {
    suite.resetPrereqs();
    // Only OS has no satisfier, so it is reported by its key followed by a blank; TOOL is
    // satisfied by Lib, whose install flag is set to "true". The line item then lists 4 entries:
    // both products and both prereqs, nothing being installed yet.
    assertEquals("OS ", suite.checkPrereqs());
    assertEquals("true", ip.get("AppInstall"));
    assertEquals("true", ip.get("LibInstall"));   // satisfies TOOL
    assertEquals(4, suite.verifyLineItem("Base").size());
  }

  @Test
  void silentInstallRunsEveryProductThenTheSuiteConfigure() {
    suite.resetPrereqs();
    suite.checkPrereqs();
    assertTrue(new InstallScheduler(suite).startInstmgr());
    assertEquals("true", ip.get("InstallManager.success"));
    assertEquals(List.of("App.install", "App.configure", "Lib.install", "Lib.configure", "suite.configure"), done);
    // Both products now verify through done, and the two prereqs always answer not installed, so 2
    // entries remain.
    assertEquals(2, suite.verifyLineItem("Base").size());  // only the prereqs are left
  }

  @Test
  void aFailedProductThatQuitsEndsTheRun() {
    // The install flags are set by hand instead of by checkPrereqs.
    ip.put("AppInstall", "true");
    ip.put("LibInstall", "true");
    failing.add("App");
    assertEquals(false, new InstallScheduler(suite).startInstmgr());
    assertEquals("false", ip.get("InstallManager.success"));
    // App's install fails before it records anything, and Lib's install and every configure step
    // are never reached.
    assertEquals(List.of(), done);
  }

  @Test
  void configureRunConfiguresEachProduct() {
    suite.setInstallType(IMSuite.CONFIGURE);
    ip.put("AppInstall", "true");
    ip.put("LibInstall", "false");
    assertTrue(new ConfigScheduler(suite).startInstmgr());
    // Lib's flag is "false", so only App is configured before the suite's own configure.
    assertEquals(List.of("App.configure", "suite.configure"), done);
  }

  static class TestSuite extends IMSuite {
    TestSuite(InstallProperties ip) {
      super("T", "com.ibm.rtpwid.suite", ip, null, INSTALL);
      setOSName("TST");
      addProduct("App", "1", 1, "App", true, false);
      addProduct("Lib", "1", 1, "Lib", true, false);
      LineItem base = new LineItem("Base", "Base");
      base.addProduct(getProduct("App"));
      base.addProduct(getProduct("Lib"));
      base.addPrereq(new TestPrereq("TOOL", "Lib"));
      base.addPrereq(new TestPrereq("OS", null));
      addLineItem(base);
    }
    public void configure(ManagerInterface manager) { done.add("suite.configure"); }
    public void unconfigure() { }
    public Vector listKeyFiles(int volume) { return new Vector(); }
  }

  static class TestPrereq extends Prereq {
    /**
     * The prereq fields are set directly; isInstalled and isConfigured always return false, so a
     * prereq never counts as done.
     */
    TestPrereq(String key, String satisfier) { m_sKey = key; m_sSatisfierKey = satisfier; }
    public boolean isInstalled() { return false; }
    public boolean isConfigured() { return false; }
  }
}

/** A product that records its steps; its install fails when its key is in IMSuiteTest.failing. */
abstract class RecordingProduct extends Product {
  public void preInstall(boolean bSilent) { }
  public void install(boolean bSilent) {
    // A failing key fires the failed status and returns before anything is added to done.
    if (IMSuiteTest.failing.contains(m_sKey)) {
      fireStatusFailed(m_sKey, 1);
      return;
    }
    IMSuiteTest.done.add(m_sKey + ".install");
    fireStatusComplete(m_sKey, 1);
  }
  public void configure(boolean bSilent) {
    IMSuiteTest.done.add(m_sKey + ".configure");
    // The complete status with 2 is fired only in a CONFIGURE run; in an install run the install
    // step fires its own complete status.
    if (m_suite.getInstallType() == IMSuite.CONFIGURE) fireStatusComplete(m_sKey, 2);
  }
  public boolean verifyInstall(boolean bSilent) { return IMSuiteTest.done.contains(m_sKey + ".install"); }
  public boolean verifyConfigure(boolean bSilent) { return IMSuiteTest.done.contains(m_sKey + ".configure"); }
}

class AppTSTProduct extends RecordingProduct { }

class LibTSTProduct extends RecordingProduct { }
