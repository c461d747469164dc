/*
 * Checks the exact StepConfig each step type yields, reduced to name, failure action, jar and
 * argument list. Region-bound steps are built for eu-central-1 so their regional jar and paths
 * match fixed strings; S3DistCopy, SparkSubmit and enableDebugging take no region and expect
 * command-runner.jar.
 */
package com.gu.emr.model.steps

import scala.jdk.CollectionConverters._
import org.scalatest.funsuite.AnyFunSuite
import SparkSubmit.DeployMode

class StepsSpec extends AnyFunSuite {
  /**
   * Expected jar of every region-bound step; it embeds eu-central-1, matching the region those
   * tests pass.
   */
  private val scriptRunnerJar = "s3://eu-central-1.elasticmapreduce/libs/script-runner/script-runner.jar"

  /** Name, ActionOnFailure, jar and arguments of the StepConfig a caller gets. */
  private def config(step: Step) = {
    // Args come back as a Java list, converted to a Scala List so tuple equality compares
    // contents.
    val c = step.stepConfig
    (c.getName, c.getActionOnFailure, c.getHadoopJarStep.getJar, c.getHadoopJarStep.getArgs.asScala.toList)
  }

  test("HiveScript runs hive-script from the region's bucket") {
    val hive = "s3://eu-central-1.elasticmapreduce/libs/hive/"
    // The script follows --args as -f plus its path, then the caller's arguments; --base-path
    // reuses the regional hive folder.
    assert(config(HiveScript("report", "s3://b/report.q", List("-d", "X=1"), "eu-central-1")) == (
      "report", "CONTINUE", scriptRunnerJar,
      List(hive + "hive-script", "--base-path", hive, "--hive-versions", "latest",
        "--run-hive-script", "--args", "-f", "s3://b/report.q", "-d", "X=1")))
  }

  test("Jar passes java options, class path and class, then the JAR's arguments") {
    // Expected name joins class and JAR arguments but omits the java options.
    assert(config(Jar("/home/hadoop/etl.jar", "com.acme.Load", List("-Xmx2g", "-Dmode=full"),
      List("2026-12-14", "all"), "eu-central-1")) == (
      "com.acme.Load 2026-12-14 all", "CONTINUE", scriptRunnerJar,
      List("/usr/bin/java", "-Xmx2g", "-Dmode=full", "-cp", "/home/hadoop/etl.jar", "com.acme.Load",
        "2026-12-14", "all")))
  }

  test("S3Copy runs aws s3 cp in its region") {
    assert(config(S3Copy("s3://a/in", "s3://b/out", "eu-central-1")) == (
      "s3 copy: s3://a/in to s3://b/out", "CONTINUE", scriptRunnerJar,
      List("/usr/bin/aws", "--region", "eu-central-1", "s3", "cp", "s3://a/in", "s3://b/out")))
  }

  test("S3DistCopy runs s3-dist-cp through command-runner") {
    assert(config(S3DistCopy("s3://a/logs", "hdfs:///logs")) == (
      "S3DistCopy --src=s3://a/logs --dest=hdfs:///logs", "CONTINUE", "command-runner.jar",
      List("s3-dist-cp", "--src=s3://a/logs", "--dest=hdfs:///logs")))
  }

  test("ScriptRunner runs any script with the region's script-runner") {
    // Unlike Jar, the script path itself is the first argument and heads the step name.
    assert(config(ScriptRunner("eu-central-1", "s3://tools-bkt/setup.sh", List("--fast", "7"))) == (
      "s3://tools-bkt/setup.sh --fast 7", "CONTINUE", scriptRunnerJar,
      List("s3://tools-bkt/setup.sh", "--fast", "7")))
  }

  test("SparkSubmit puts its options before --class, the JAR, then the JAR's arguments") {
    def submit(name: Option[String]) = SparkSubmit("s3://b/job.jar", "com.acme.Job", DeployMode.Cluster,
      List("--executor-memory", "4g"), List("x", "y"), name)
    assert(config(submit(Some("nightly"))) == (
      "nightly", "CONTINUE", "command-runner.jar",
      List("spark-submit", "--deploy-mode", "cluster", "--executor-memory", "4g",
        "--class", "com.acme.Job", "s3://b/job.jar", "x", "y")))
    // With None the name falls back to class plus JAR arguments, as Jar's does.
    assert(submit(None).stepConfig.getName == "com.acme.Job x y")
  }

  test("enableDebugging terminates the cluster when it fails") {
    // The only expectation here of TERMINATE_JOB_FLOW; every other test expects CONTINUE.
    assert(config(Step.enableDebugging) == (
      "Enable debugging", "TERMINATE_JOB_FLOW", "command-runner.jar", List("state-pusher-script")))
  }

  test("DeployMode is found by its spark-submit name") {
    assert(DeployMode.withName("client") == DeployMode.Client)
    assert(DeployMode.withName("cluster") == DeployMode.Cluster)
    // An unknown name throws instead of mapping to a default mode.
    assertThrows[NoSuchElementException](DeployMode.withName("local"))
  }
}
