/*
 * Assembles seven steps, turns their stepConfig values into an AWS SDK AddJobFlowStepsRequest for
 * job flow j-EXAMPLE, and prints the request's cluster id and step configs.
 */
package com.gu.emr.model.steps

import scala.jdk.CollectionConverters._
import com.amazonaws.services.elasticmapreduce.model.AddJobFlowStepsRequest
import SparkSubmit.DeployMode

/** Builds one step of each kind and prints the request a caller would hand an EMR client.
  * Nothing is sent.
  */
object Example {
  def main(args: Array[String]): Unit = {
    val region = "eu-west-1"
    // An unknown DeployMode name would throw NoSuchElementException while this list is built,
    // before any request exists.
    val steps = List(
      Step.enableDebugging,
      HiveScript("daily report", "s3://my-bucket/report.q", List("-d", "DAY=2026-12-14"), region),
      Jar("/home/hadoop/etl.jar", "com.acme.Load", List("-Xmx2g"), List("2026-12-14"), region),
      S3Copy("s3://my-bucket/in/", "s3://my-bucket/out/", region),
      S3DistCopy("s3://my-bucket/logs/", "hdfs:///logs/"),
      ScriptRunner(region, "s3://my-bucket/setup.sh", List("--fast")),
      SparkSubmit("s3://my-bucket/job.jar", "com.acme.Job", DeployMode.withName("cluster"),
        List("--executor-memory", "4g"), List("2026-12-14"))
    )
    // withSteps takes a Java collection, hence asJava here and asScala when reading getSteps back.
    val request = new AddJobFlowStepsRequest()
      .withJobFlowId("j-EXAMPLE")
      .withSteps(steps.map(_.stepConfig).asJava)
    println(s"Steps for cluster ${request.getJobFlowId}:")
    request.getSteps.asScala.foreach(println)
  }
}
