/*
 * Builds an EMR step that runs spark-submit through the command runner jar, turning a jar path,
 * main class, deploy mode and two argument lists into one command line.
 */
package com.gu.emr.model.steps

import enumeratum._
import SparkSubmit._
import collection.JavaConverters._
import com.amazonaws.services.elasticmapreduce.model.HadoopJarStepConfig

case class SparkSubmit(
  jarPath: String,
  className: String,
  deployMode: DeployMode,
  sparkSubmitArgs: List[String],
  jarArgs: List[String],
  customJobName: Option[String] = None
) extends Step {

  override val jobName: String =
    // Without a custom name, the name joins the class and jar args, e.g. class Main with args a
    // and b gives "Main a b".
    customJobName.getOrElse(s"${className} ${jarArgs.mkString(" ")}")

  /**
   * Spark options and --class must precede the jar path, since spark-submit passes everything
   * after the jar to the application.
   */
  private val arguments = List(
    "spark-submit",
    "--deploy-mode",
    deployMode.entryName
  ) ++ sparkSubmitArgs ++ List(
    "--class",
    className
  ) ++ List(jarPath) ++ jarArgs

  override def hadoopJarStepConfig: HadoopJarStepConfig =
    new HadoopJarStepConfig()
      .withJar(commandRunnerJarPath)
      .withArgs(arguments.asJavaCollection)
}

object SparkSubmit {
  sealed trait DeployMode extends EnumEntry

  object DeployMode extends Enum[DeployMode] {
    case object Client extends DeployMode with EnumEntry.Lowercase
    case object Cluster extends DeployMode with EnumEntry.Lowercase

    val values: IndexedSeq[DeployMode] = IndexedSeq(Client, Cluster)
  }
}
