package com.gu.emr.model.steps

/** Runs a compiled JAR on the master node of EMR cluster
  */
case class Jar(
  jarPath: String,
  className: String,
  javaArgs: List[String],
  jarArgs: List[String],
  region: String
) extends ScriptRunner {
  override def jobName = s"$className ${jarArgs.mkString(" ")}"
  override val script: String = "/usr/bin/java"
  /**
   * Java arguments come before JAR arguments; swapping them changes which program reads each.
   */
  override val scriptArgs: List[String] = javaArgs ++ List("-cp", jarPath, className) ++ jarArgs
}
